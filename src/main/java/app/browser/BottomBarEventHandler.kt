/*
 * Maps bottom bar events onto window list actions; only NewWindow and Windows do anything, and
 * Windows closes the list. Because it is a function type, it can be passed straight to a flow
 * collector.
 */
package app.browser

import bottombar.BottomBarEvent

class BottomBarEventHandler(private val listener: WindowListActions) : (BottomBarEvent) -> Unit {

    override fun invoke(event: BottomBarEvent) {
        handleEvent(event)
    }

    fun handleEvent(event: BottomBarEvent) {
        when (event) {
            BottomBarEvent.NewWindow -> listener.onNewWindow()
            BottomBarEvent.Windows -> listener.onClose()
            BottomBarEvent.Back -> Unit
            BottomBarEvent.Forward -> Unit
            BottomBarEvent.Home -> Unit
            is BottomBarEvent.OpenUrl -> Unit
            BottomBarEvent.Menu -> Unit
            BottomBarEvent.Refresh -> Unit
        }
    }
}
