/*
 * Applies graphics-layer modifiers to a DynamicContext's view by changing its outline, alpha,
 * padding, layout params or parent. applyModifier dispatches by modifier type. Size and wrap
 * branches read the root view's layout params, edit them and assign them back so the view is laid
 * out again. A scroll modifier reparents the view: a new NestedScrollView or HorizontalScrollView
 * takes the view's slot, id and layout params, and the view is added inside it. Dp values are
 * turned into pixels through the context's resources.
 */
package app.ui.binding

import android.os.Build
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.core.widget.NestedScrollView
import app.layout.LayoutMapper
import app.modifier.BaseGraphicsModifier
import app.modifier.Direction
import app.modifier.GraphicsLayerModifier
import app.modifier.PaddingModifier
import app.modifier.ScrollingLayoutModifier
import app.modifier.SizeModifier
import app.modifier.WrapContentModifier
import app.resolve.mapResult
import app.shape.ShapeOutline
import app.theme.R
import app.ui.units.DpBase
import app.ui.units.toPixels
import bridge.mapper.action
import bridge.mapper.observeOnView
import ui.dynamic.DynamicContext

object LayoutBinder {

    fun applyModifier(a: DynamicContext, p: BaseGraphicsModifier) {
        when (p) {
            is GraphicsLayerModifier -> applyClip(a, p)
            is PaddingModifier -> applyPadding(a, p)
            is ScrollingLayoutModifier -> wrapInScrollContainer(a, p)
            is SizeModifier -> applySize(a, p)
            is WrapContentModifier -> applyWrapContent(a, p)
        }
    }

    private fun applyClip(
        a: DynamicContext,
        l: GraphicsLayerModifier,
    ) {
        // Outline clipping and outline providers exist only from API 21, so on older devices only
        // the alpha is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val rootView = a.view.rootView
            rootView.clipToOutline = l.clip
            val outline = LayoutMapper.toLayout(a, l.shape)
            val outlineProvider = ShapeOutline(outline)
            rootView.outlineProvider = ShapeOutlineProvider(outlineProvider)
        }
        // Alpha is resolved through the context and observed on the view, so each new alpha value
        // is applied to the root view again.
        val alphaProperty = a.action(l.alpha).mapResult { it.value }
        observeOnView(a, alphaProperty, a.view.rootView::setAlpha)
    }

    private fun applyPadding(
        a: DynamicContext,
        r: PaddingModifier,
    ) {
        // Each dp inset is converted to pixels with these resources; relative padding places start
        // and end according to layout direction.
        val display = a.resources
        a.view.rootView.setPaddingRelative(
            display.toPixels(r.start),
            display.toPixels(r.top),
            display.toPixels(r.end),
            display.toPixels(r.bottom)
        )
    }

    private fun wrapInScrollContainer(
        a: DynamicContext,
        w: ScrollingLayoutModifier,
    ) {
        val scrollContainer = createScrollContainer(a, w)
        // When the view has no ViewGroup parent, the container is still created and the view is
        // added to it, but the container is not attached anywhere.
        val parent = a.view.parent as? ViewGroup
        if (parent != null) {
            // The index is read before removal so the container lands in the same slot and sibling
            // order is kept.
            val index = parent.indexOfChild(a.view)
            parent.removeView(a.view)
            parent.addView(scrollContainer, index)
        }
        // This must run after createScrollContainer, which copied the view's old params onto the
        // container. The view then gets FrameLayout params for its new parent.
        a.view.layoutParams = createScrollLayoutParams(a, w)
        scrollContainer.addView(a.view)
    }

    private fun createScrollContainer(
        a: DynamicContext,
        w: ScrollingLayoutModifier,
    ): ViewGroup {
        val scrollContainer: ViewGroup
        if (w.isVertical) {
            val parent = NestedScrollView(a.view.context, null, R.attr.nestedScrollViewStyle)
            scrollContainer = parent
            parent.isFillViewport = needsFillViewport(a, w)
        } else {
            val parent = HorizontalScrollView(a.view.context, null, R.attr.horizontalScrollViewStyle)
            scrollContainer = parent
            parent.isFillViewport = needsFillViewport(a, w)
        }
        scrollContainer.id = a.view.id
        scrollContainer.layoutParams = a.view.layoutParams
        scrollContainer.isScrollbarFadingEnabled = false
        return scrollContainer
    }

    private fun createScrollLayoutParams(
        a: DynamicContext,
        w: ScrollingLayoutModifier,
    ): ViewGroup.LayoutParams {
        // For vertical scrolling the width is MATCH_PARENT (-1) and the height WRAP_CONTENT (-2),
        // so content can grow past the viewport. Horizontal scrolling swaps the two.
        return if (w.isVertical) {
            FrameLayout.LayoutParams(-1, -2)
        } else {
            FrameLayout.LayoutParams(-2, -1)
        }
    }

    /**
     * Fills the viewport only when the root view matches its parent along the scroll axis. For
     * example, a vertical scroll with height -1 stretches short content to the container's height.
     */
    private fun needsFillViewport(
        a: DynamicContext,
        w: ScrollingLayoutModifier,
    ) = (w.isVertical && a.view.rootView.layoutParams.height == -1) ||
            (!w.isVertical && a.view.rootView.layoutParams.width == -1)

    private fun applySize(
        a: DynamicContext,
        z: SizeModifier,
    ) {
        val view = a.view.rootView
        // Layout params must already be set. Without them this throws before either dimension
        // changes.
        val layoutParams = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // Both dimensions are edited on one params object and reassigned once afterwards.
        applyDimension(a, z.width) { layoutParams.width = it }
        applyDimension(a, z.height) { layoutParams.height = it }
        view.layoutParams = layoutParams
    }

    // An undefined (NaN) size leaves the layout untouched; an infinite size fills the parent.
    private fun applyDimension(
        a: DynamicContext,
        dim: DpBase,
        setter: (Int) -> Unit
    ) {
        if (dim.value.isNaN()) {
            return
        }
        // For example, 16 dp becomes toPixels(16 dp), while Float.POSITIVE_INFINITY becomes -1,
        // which is MATCH_PARENT.
        setter(if(dim.value == Float.POSITIVE_INFINITY) -1 else a.resources.toPixels(dim))
    }

    private fun applyWrapContent(
        a: DynamicContext,
        b0: WrapContentModifier,
    ) {
        val view = a.view.rootView
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // -2 is WRAP_CONTENT; Vertical and Horizontal leave the other dimension as it was.
        when (b0.direction) {
            Direction.Vertical -> layoutParams.height = -2
            Direction.Horizontal -> layoutParams.width = -2
            Direction.Both -> {
                layoutParams.height = -2
                layoutParams.width = -2
            }
        }
        view.layoutParams = layoutParams
    }
}
