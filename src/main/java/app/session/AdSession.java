/*
 * Ad session contract: load from a VpnConfig, set state, dismiss, query info.
 */
package app.session;

import app.vpn.model.VpnConfig;

public interface AdSession {
   Object load(VpnConfig request);

   void setState(int state);

   void dismiss();

   Object getAdInfo();
}
