/*
 * Adds layout-direction choice helpers and a string payload to DynamicContext.
 */
package ui.dynamic

import android.view.View
import app.action.Payload
import app.action.payloadOf
import content.render.ContentMapper
import app.resolve.toFlow
import kotlinx.coroutines.flow.first

/**
 * Any direction other than LTR picks rtl, and only the chosen lambda runs.
 */
fun <T> DynamicContext.selectByLayoutDirection(
    ltr: () -> T,
    rtl: () -> T
): T = if (view.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) ltr() else rtl()

fun <T> DynamicContext.selectValue(ltr: T, rtl: T): T {
    return selectByLayoutDirection({ ltr }, { rtl })
}

fun DynamicContext.observeAsString(): Payload = payloadOf {
    // Waits for the first value of the mapped content flow and returns its string form.
    ContentMapper.map(this, it).toFlow().first().toString()
}
