/*
 * Event naming dynamic content to show; EMPTY is one shared instance built with the companion.
 */
package screen.dynamic

import app.dynamic.content.DynamicContentRef
import app.events2.Event

data class DynamicContentScreen(
    val content: DynamicContentRef
) : Event {

    companion object {
        val EMPTY: DynamicContentScreen = DynamicContentScreen(DynamicContentRef.parseUrl(""))
    }
}
