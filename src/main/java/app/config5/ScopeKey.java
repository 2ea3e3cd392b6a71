/*
 * No-argument function yielding a conditional option source of connect-mode lists; Marker is a
 * private-constructor singleton passed as a tag argument, as in ScopeFactory.create.
 */
package app.config5;

import kotlin.jvm.functions.Function0;
import app.connectmode.ConnectMode;
import app.resolve.OptionSource;
import java.util.List;

public interface ScopeKey extends Function0<OptionSource.Conditional<List<ConnectMode>>> {
   ScopeKey.Marker MARKER = ScopeKey.Marker.INSTANCE;

   public static final class Marker {
      static final Marker INSTANCE = new Marker();

      private Marker() {
      }
   }
}
