package ads.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

/**
 * Prepares the SDK for the host activity before IronSource.init: the mediated networks are
 * handed the activity through the SDK's lifecycle hook.
 */
object IronSourcePlatformsProvider {
    fun attach(activity: Activity) {
        IronSource.onResume(activity)
    }
}
