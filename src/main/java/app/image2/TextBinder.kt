package app.image2

import android.widget.TextView

/**
 * Binds a string resource to a TextView with tag-based deduplication.
 */
fun bind(view: TextView, textRes: Int) {
    // Binding the same resource id again leaves the text untouched, so setText is not repeated.
    setTagIfChanged(view, textRes, action = TextView::setText)
}
