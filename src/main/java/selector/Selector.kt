package selector

import app.outcome.Expression
import app.semantics.flow.selectorFor

/** The condition that always holds (true) or never holds (false) (see [selectorFor]). */
fun Boolean.toSelector(): Expression = selectorFor(this)
