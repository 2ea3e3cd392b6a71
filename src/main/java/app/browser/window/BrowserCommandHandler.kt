/*
 * Because it implements the function type, the presenter's event stream can be handed straight to
 * it. Each event leads to exactly one listener call. The when names every BrowserEvent subclass
 * and has no else branch, so a new event must be given its own mapping here.
 */
package app.browser.window

import app.browser.event.BrowserEvent

/**
 * Maps each BrowserEvent of the presenter to the fragment's WindowEventListener.
 */
internal class BrowserCommandHandler(private val listener: WindowEventListener) :
    (BrowserEvent) -> Unit {
    override fun invoke(event: BrowserEvent) {
        when (event) {
            // Object events are matched by equality; data-class events are matched with is, so
            // their properties can be read.
            BrowserEvent.Navigate -> listener.onForward()
            is BrowserEvent.Restore -> listener.onRestore(event.state)
            is BrowserEvent.Open -> listener.onLoadUrl(event.url)
            BrowserEvent.Submitted -> listener.onFocus()
            BrowserEvent.NewTab -> listener.onPause()
            // The bottom bar hides while the address is being typed into.
            is BrowserEvent.InputChanged -> listener.onSubmit(!event.hasText)
            is BrowserEvent.Typing -> listener.onSelectAll()
            BrowserEvent.Idle -> listener.onProgressChanged()
            BrowserEvent.CloseWindow -> listener.onHide()
            BrowserEvent.Loading -> listener.onNext()
            BrowserEvent.Loaded -> listener.onResume()
            BrowserEvent.Back -> listener.onBack()
            BrowserEvent.Reload -> listener.onRefresh()
            is BrowserEvent.ShowProgress -> listener.onOptionsClick(event.anchorId)
            BrowserEvent.Search -> listener.onToggle()
            BrowserEvent.ShowPage -> listener.onCustomViewShown()
            BrowserEvent.ClearInput -> listener.onClear()
            BrowserEvent.HideKeyboard -> listener.onShare()
        }
    }
}
