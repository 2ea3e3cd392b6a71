/*
 * Shows a ModifiableElement's view inside a FrameLayout. If the container's tag already equals the
 * target, it does nothing. Otherwise it renders the context, builds and measures the view inside a
 * timed load event, and replaces the container's children.
 */
package app.dynamic

import android.widget.FrameLayout
import analytics.loadTimeEvent
import ui.dynamic.DynamicContext
import app.dynamiccontent.view.ModifiableElement
import app.ui.render.ViewTreeBuilder.createView
import widget.R

suspend fun bindDynamicContent(dynamicContext: DynamicContext, container: FrameLayout, target: ModifiableElement) {
  if (container.getTag(R.id.dynamic_content_key) == target) {
    return
  }

  val adScope = dynamicContext.render()
  with(loadTimeEvent("dynamic_content_map") { createView(dynamicContext, target, FrameLayout.LayoutParams(-1, -1)) }) {
    val view = adScope.measure(this)
    container.removeAllViews()
    container.addView(view.rootView)
    // The target is stored only after the new view is attached, so the next call with an equal
    // target returns early.
    container.setTag(R.id.dynamic_content_key, target)
  }
}
