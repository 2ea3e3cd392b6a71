@file:JvmName("OptionSelection")

package selection

import app.content.FlowSource
import app.resolve.OptionSource
import app.semantics.flow.firstMatchingOption as firstMatching
import app.semantics.flow.requireMatchingOption as requireMatching

/**
 * Receiver forms of app.semantics.flow.firstMatchingOption / requireMatchingOption: the value of the
 * first option whose condition holds in [source] (null, or IllegalArgumentException, when none does).
 */
suspend fun <T> OptionSource.Conditional<T>.firstMatchingOption(source: FlowSource): T? = firstMatching(this, source)

suspend fun <T> OptionSource.Conditional<T>.requireMatchingOption(source: FlowSource): T & Any = requireMatching(this, source)
