package platform

import android.content.Context
import network.NetworkServiceBinder

/**
 * [NetworkServiceBinder] backed by an Android context: string resources are read from the
 * application context, so the binder never holds an activity.
 */
class AndroidNetworkServiceBinder(context: Context) : NetworkServiceBinder {
    private val appContext: Context = context.applicationContext ?: context

    override fun getString(resId: Int): String = appContext.getString(resId)
}
