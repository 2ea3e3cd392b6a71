package app.image2

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Shows the string resource [textRes] in this TextView, or hides the view when the id is 0 or the
 * string is empty.
 */
fun TextView.setTextOrHide(@StringRes textRes: Int) {
    val text = if (textRes == 0) "" else context.getString(textRes)
    text.takeIf { it.isNotEmpty() }?.let(::setText)
    visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
}
