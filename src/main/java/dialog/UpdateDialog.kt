package dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.free.ads.bean.ContentAdsBean

/**
 * Promotes the app of a content ad (its title, text and package): Install opens its store page;
 * once the app is installed the button opens it instead.
 */
class UpdateDialog(
    private val activity: Activity,
    private val bean: ContentAdsBean,
    private var installed: Boolean,
) {

    private val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(bean.title)
        .setMessage(bean.desc)
        .setPositiveButton(buttonText(), null)
        .create()

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() {
        dialog.show()
        // Set after show, when the button exists, so a click runs the action without closing the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { onButtonClick() }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /** Updates the button to open (installed) or install the promoted app. */
    fun setInstalled(installed: Boolean) {
        this.installed = installed
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.text = buttonText()
    }

    private fun buttonText(): String = if (installed) "Open" else "Install"

    private fun onButtonClick() {
        val packageName = bean.packageName ?: return
        if (installed) {
            activity.packageManager.getLaunchIntentForPackage(packageName)?.let { activity.startActivity(it) }
        } else {
            // Without a store app the market: link fails and the web page is opened instead.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }
}
