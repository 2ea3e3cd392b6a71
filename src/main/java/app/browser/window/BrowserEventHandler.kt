/*
 * Routes each browser action to its ActionListener callback, passing the index for Select. As a
 * function type, it fits wherever a (BrowserAction) -> Unit is expected.
 */
package app.browser.window

import app.browser.actions.BrowserAction

internal class BrowserEventHandler(private val handler: ActionListener) : (BrowserAction) -> Unit {
    override fun invoke(action: BrowserAction) {
        when (action) {
            BrowserAction.Cancel -> handler.onCancel()
            BrowserAction.Retry -> handler.onRetry()
            BrowserAction.Dismiss -> handler.onDismiss()
            BrowserAction.Error -> handler.onError()
            is BrowserAction.Select -> handler.onSelect(action.index)
            BrowserAction.Show -> handler.onShow()
            // Ignored and Unknown reach no listener method.
            BrowserAction.Ignored -> {}
            BrowserAction.Unknown -> {}
        }
    }
}
