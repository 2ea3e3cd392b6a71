/*
 * Applies a ConstraintLayout chain style to the views that a chain node lists. apply picks the
 * horizontal or vertical setter by node type and hands it to applyChainStyle. applyChainStyle
 * resolves each listed child id, finds that view under the context's view, and writes the style
 * mapped from the node's layout into its ConstraintLayout.LayoutParams. The member views must
 * already be present under the context's view when this runs.
 */
package app.ui.render

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.dynamiccontent.view.HorizontalChain
import app.dynamiccontent.view.VerticalChain
import app.dynamiccontent.view.ViewNode
import app.view.constraintlayout.ChainStyle
import ui.dynamic.DynamicContext

object ChainLayoutApplier {

    /**
     * Node types other than the two chain kinds fall through the when and are left untouched.
     */
    fun apply(context: DynamicContext, viewNode: ViewNode) {
        when (viewNode) {
            is HorizontalChain -> applyChainStyle(context, viewNode, ChainHorizontalStyleSetter.horizontalStyleSetter)

            is VerticalChain -> applyChainStyle(context, viewNode, ChainVerticalStyleSetter.verticalStyleSetter)
        }
    }

    private fun applyChainStyle(
        context: DynamicContext,
        viewNode: ViewNode,
        setter: (ConstraintLayout.LayoutParams, Int) -> Unit
    ) {
        for (child in viewNode.children) {
            val resolved = context.refResolver.resolveId(child.id)
            // Fails with IllegalArgumentException when the resolved id has no view under the
            // context's view, for example when that member has not been added yet.
            val view = requireNotNull(context.view.findViewById<View>(resolved)) { "No chain member with id $resolved" }
            val params = view.layoutParams as ViewGroup.LayoutParams
            require(params is ConstraintLayout.LayoutParams) { "Chain can be applied only to `ConstraintLayout` child" }
            setter(params, viewNode.layout.chainStyleValue())
            // Reassigning the params requests a new layout, so the changed chain style takes
            // effect.
            view.layoutParams = params
        }
    }

    private fun ChainStyle.chainStyleValue(): Int {
        return when (this) {
            ChainStyle.Spread -> ConstraintLayout.LayoutParams.CHAIN_SPREAD
            ChainStyle.SpreadInside -> ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
            ChainStyle.Packed -> ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
    }

    private object ChainHorizontalStyleSetter {
        /**
         * Bound as a function reference so applyChainStyle can take either axis through one
         * parameter type.
         */
        val horizontalStyleSetter = ::setHorizontalStyle

        fun setHorizontalStyle(params: ConstraintLayout.LayoutParams, style: Int) {
            params.horizontalChainStyle = style
        }
    }

    private object ChainVerticalStyleSetter {
        val verticalStyleSetter = ::setVerticalStyle

        fun setVerticalStyle(params: ConstraintLayout.LayoutParams, style: Int) {
            params.verticalChainStyle = style
        }
    }
}
