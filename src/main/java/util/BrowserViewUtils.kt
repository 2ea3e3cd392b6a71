package util

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ViewAnimator
import app.browser2.WindowKey
import app.util.BitmapKt
import app.util.BundleKt
import app.util.captureScaledBitmap
import app.util.clearToBlank
import app.util.setTextIfChanged
import app.util.runWhenFocused as runWhenViewFocused

/** True when the WebView has back history. */
fun WebView.backStackState(): Boolean = canGoBack()

fun WebView.pageProgress(): Int = progress

fun WebView.pageUrl(): String? = url

/** Leaves the page for a blank one with no history. */
fun WebView.resetWebView() = clearToBlank()

/** The child the animator shows: the home tiles or the web page. */
fun ViewAnimator.displayedScreen(): View = currentView

/** Screenshot of the view, scaled down, as the raw image a window keeps for the window list. */
fun View.toWindowMode(): WindowKey = BitmapKt.toRawImage(captureScaledBitmap())

/** Runs action with this view once it has focus (see app.util.runWhenFocused). */
fun View.runWhenFocused(action: (View) -> Unit) = runWhenViewFocused { action(this) }

/** Shows text unless it is already shown or the user is typing in the field. */
fun EditText.setIntegerText(text: String) = setTextIfChanged(text)

@Suppress("UNCHECKED_CAST")
fun Map<*, *>.toBundle(): Bundle = BundleKt.toBundle(this as Map<String, *>)

fun Bundle.toStateMap(): Map<String, Any?> = BundleKt.toMap(this)

/** The pager changes pages without item animations (see app.util.disableItemAnimator). */
fun androidx.viewpager2.widget.ViewPager2.disableItemAnimator() {
    (getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)?.itemAnimator = null
}
