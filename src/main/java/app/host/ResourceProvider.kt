package app.host

import android.content.Context

/** Gives a handler the Android context of the host it runs in. */
fun interface ResourceProvider {
    fun context(): Context
}
