package network

import androidx.annotation.StringRes

/**
 * Binds the VPN network service's texts to the platform: resolves the string resources that name
 * the connection states.
 */
interface NetworkServiceBinder {
    fun getString(@StringRes resId: Int): String
}
