/*
 * create ignores the marker and returns a new ConnectModeProvider per call.
 */
package app.config5;

import app.server.ServerManager;

public abstract class ScopeFactory {
   public static final ScopeKey create(ScopeKey.Marker marker, ServerManager serverManager) {
      return new ConnectModeProvider(serverManager);
   }
}
