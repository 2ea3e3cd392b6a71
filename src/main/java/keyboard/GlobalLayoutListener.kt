package keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import viewmodel.BrowserViewModel

/**
 * Keyboard detection from layout (for devices without window insets): the keyboard counts as shown
 * when it covers more than a quarter of the root view.
 */
class GlobalLayoutListener(
    private val rootView: View,
    private val viewModel: BrowserViewModel,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val height = rootView.rootView.height
        val covered = height - visibleFrame.bottom
        viewModel.onKeyboardVisibilityChanged(covered > height / 4)
    }
}
