package app.iap

import android.app.Activity
import android.widget.ProgressBar
import dialogs.BaseDialog

/**
 * A non-cancelable progress dialog shown while a purchase completes.
 */
class LoadingDialog private constructor(activity: Activity) : BaseDialog(activity) {

    init {
        setCancelable(false)
        setContentView(ProgressBar(activity))
    }

    companion object {
        /** Builds the dialog and shows it; its listener hears onShown once the window is up. */
        @JvmStatic
        fun create(activity: Activity): LoadingDialog = LoadingDialog(activity).apply { show() }
    }
}
