/*
 * Walks a modifier tree and applies it to the view held by a DynamicContext. The empty modifier
 * does nothing. A flat combined modifier is visited child by child in list order. Each single
 * element is routed by its type to layout, background, constraint or semantics binding.
 */
package app.ui.binding

import app.modifier.BaseGraphicsModifier
import app.modifier.BaseIndicationModifier
import app.modifier.ConstrainAsModifier
import app.modifier.FlatCombinedModifier
import app.modifier.Modifier
import app.modifier.SemanticsModifier
import ui.dynamic.DynamicContext

object ActionDispatcher {

    suspend fun applyAction(
        a: DynamicContext,
        q: Modifier,
    ) {
        when (q) {
            Modifier.Empty -> return
            is Modifier.ModifierElement -> applyActionItem(a, q)
            is FlatCombinedModifier -> applyActionList(a, q)
        }
    }

    private suspend fun applyActionList(a: DynamicContext, k: FlatCombinedModifier) {
        // Recursing through applyAction flattens nested combined modifiers while keeping their
        // order.
        k.modifiers.forEach { applyAction(a, it) }
    }

    private suspend fun applyActionItem(
        a: DynamicContext,
        b: Modifier.ModifierElement,
    ): Unit = when (b) {
        is BaseGraphicsModifier -> LayoutBinder.applyModifier(a, b)
        is BaseIndicationModifier -> applyBackground(a, b)
        is ConstrainAsModifier -> constrainAs(a, b)
        is SemanticsModifier -> SemanticsBinder.bindProperties(a, b)
    }
}
