package host

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.util.AppContextHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device has a network with internet access (Robolectric's default network has no capabilities). */
fun goOnline() {
    val manager = AppContextHolder.get().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
