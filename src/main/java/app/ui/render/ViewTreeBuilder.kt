/*
 * Turns a tree of content elements into Android views. createView builds the platform view for one
 * element, sets its layout params, and applies the element's modifier in a context whose view is
 * the new view. For container elements it then walks their elements with that same context. Each
 * child gets params from its parent's layoutParamsOf and is added to the container. Chain nodes
 * create no view and only restyle members already added.
 */
package app.ui.render

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import app.dynamiccontent.view.BaseElement
import app.dynamiccontent.view.Box
import app.dynamiccontent.view.CircularProgressIndicator as CircularProgressIndicator2
import app.dynamiccontent.view.ConstraintLayout as ConstraintLayout2
import app.dynamiccontent.view.ElementListBase
import app.dynamiccontent.view.Image
import app.dynamiccontent.view.ModifiableElement
import app.dynamiccontent.view.Spacer
import app.dynamiccontent.view.Text
import app.dynamiccontent.view.ViewNode
import app.ui.binding.applyAction
import app.ui.params.layoutParamsOf
import ui.dynamic.DynamicContext

object ViewTreeBuilder {

    private suspend fun addChildItem(context: DynamicContext, group: ViewGroup, parent: ElementListBase, element: BaseElement) {
        when (element) {
            is ViewNode -> ChainLayoutApplier.apply(context, element)

            is ModifiableElement -> {
                val params = parent.layoutParamsOf()
                val view = createView(context, element, params)
                group.addView(view.rootView)
            }
        }
    }

    private suspend fun addChildrenAll(context: DynamicContext, parent: ElementListBase) {
        // Containers must map to a ViewGroup; createView passes a context whose view is the
        // container, so the cast targets it.
        val group = context.view as ViewGroup
        for (element in parent.elements) {
            addChildItem(context, group, parent, element)
        }
    }


    suspend fun createView(context: DynamicContext, element: ModifiableElement, params: ViewGroup.LayoutParams): View {
        val view: View = when (element) {
            is Image -> ImageView(context.view.context)
            is Spacer -> Space(context.view.context)
            is Text -> TextViewFactory.createTextView(context, element)
            is Box -> FrameLayout(context.view.context)
            is CircularProgressIndicator2 -> CircularProgressFactory.createProgressIndicator(context, element)
            is ConstraintLayout2 -> ConstraintLayout(context.view.context)
        }
        view.layoutParams = params

        // Children and modifiers see the new view as context.view, which addChildrenAll and
        // ChainLayoutApplier rely on.
        val childContext = context.copy(view = view)
        childContext.applyAction(element.modifier)

        if (element is ElementListBase) {
            addChildrenAll(childContext, element)
        }

        return view
    }
}
