/*
 * Gives a bound reference to a presenter's equivalenceChecker; each access creates a new
 * reference.
 */
package app.browser.window

import com.quarato.feature.browser.presentation.window.WindowEquivalenceChecker
import kotlin.reflect.KProperty0

internal val BrowserPresenter.equivalenceCheckerReference: KProperty0<WindowEquivalenceChecker>
    get() = this::equivalenceChecker
