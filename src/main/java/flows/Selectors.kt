package flows

import app.outcome.Expression

/** The condition that always holds (true) or never holds (false) (see [app.semantics.flow.selectorFor]). */
fun selectorFor(booleanExpected: Boolean): Expression = app.semantics.flow.selectorFor(booleanExpected)
