package app.ui.binding

import app.modifier.Modifier
import ui.dynamic.DynamicContext

/**
 * Applies [modifier] to this context's view (see [ActionDispatcher.applyAction]).
 */
suspend fun DynamicContext.applyAction(modifier: Modifier) = ActionDispatcher.applyAction(this, modifier)
