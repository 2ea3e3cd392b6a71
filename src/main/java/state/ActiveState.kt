package state

import app.outcome.Expression
import app.semantics.flow.selectorFor

/** Condition that always holds ([active] = true) or never holds ([active] = false). */
fun activeState(active: Boolean): Expression = selectorFor(active)
