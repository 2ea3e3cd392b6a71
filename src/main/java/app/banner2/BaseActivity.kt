package app.banner2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

/**
 * Base of the full-screen ad activities.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Draws the window edge to edge, so [container] receives the system bar insets and pads
     * itself.
     */
    protected fun setupContainer(container: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.requestApplyInsets(container)
    }
}
