/*
 * Network callback that runs one no-argument function whenever a network becomes available,
 * changes capabilities or is lost. The function receives no details, so it must read any state it
 * needs itself.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.functions.Function0;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
   private final Function0 callback;

   public NetworkChangeCallback(Function0 callback) {
      this.callback = callback;
   }

   @Override
   public void onAvailable(Network network) {
      // The same callback runs for all three events, so listeners cannot tell them apart.
      this.callback.invoke();
   }

   @Override
   public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      this.callback.invoke();
   }

   @Override
   public void onLost(Network network) {
      this.callback.invoke();
   }
}
