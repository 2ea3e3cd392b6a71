package app.bootstrap

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** Starts the app afresh from its launch activity (see app.startup.BootstrapEvent). */
object BootstrapHelper {

    const val EXTRA_ID = "bootstrap_id"
    const val EXTRA_TAG = "bootstrap_tag"

    /**
     * Opens the launch activity of [host]'s package in a new, cleared task; [id] and [tag] go in as
     * extras and [dataSet] is added to them. Does nothing when the package has no launch activity.
     */
    fun bootstrap(host: FragmentActivity, id: String, tag: String?, dataSet: Bundle?) {
        val intent = host.packageManager.getLaunchIntentForPackage(host.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(EXTRA_ID, id)
        if (tag != null) intent.putExtra(EXTRA_TAG, tag)
        if (dataSet != null) intent.putExtras(dataSet)
        host.startActivity(intent)
    }
}
