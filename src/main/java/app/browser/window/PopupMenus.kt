package app.browser.window

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu

/** A popup menu on anchor, which must exist (the options anchor is looked up by id). */
internal fun PopupMenu(context: Context, anchor: View?): PopupMenu =
    PopupMenu(context, requireNotNull(anchor) { "options anchor not found" })
