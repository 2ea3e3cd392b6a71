package dialogs

import android.app.Dialog
import android.content.Context

/**
 * A dialog that tells a listener when it is shown and dismissed.
 */
open class BaseDialog(context: Context) : Dialog(context) {

    interface DialogStateListener {
        fun onShown()
        fun onDismissed()
    }

    private var listener: DialogStateListener? = null

    init {
        setOnShowListener { listener?.onShown() }
        setOnDismissListener { listener?.onDismissed() }
    }

    fun setListener(listener: DialogStateListener?) {
        this.listener = listener
    }
}
