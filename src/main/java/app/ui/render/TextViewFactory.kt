/*
 * Builds an AppCompatTextView from a text node. Its content is rendered through ContentMapper,
 * then an optional style resource, decoration, caps, alignment and a brush-bound color are applied
 * in that order, and finally the node's shared attributes. The helpers are extension functions on
 * the text view. Each optional style property is applied only when present, so a null one leaves
 * the view's current setting in place.
 */
package app.ui.render

import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import app.colors.BrushColors
import app.dynamic.applyAttributes
import app.dynamiccontent.view.Text
import content.render.ContentMapper
import text.style.ColorStyle
import text.style.StyleRef
import text.style.TextAlign
import text.style.TextDecoration
import text.style.TextDrawStyle
import text.style.VisualTransformation
import ui.dynamic.DynamicContext
import ui.dynamic.selectValue

object TextViewFactory {

    /**
     * Sets or clears one bit and leaves the rest: 0b1001.withFlag(false, 0b1000) gives 0b0001, and
     * 0b0001.withFlag(true, 0b1000) gives 0b1001.
     */
    private fun Int.withFlag(enabled: Boolean, flag: Int): Int {
        return if (enabled) this or flag else this and flag.inv()
    }

    private fun AppCompatTextView.applyTextAlignment(
        context: DynamicContext,
        alignment: TextAlign
    ) {
        // End and Start use fixed values (6 and 5: view end and start, which follow the layout
        // direction); Right and Left choose between the same two by layout direction, Left being
        // the reverse of Right.
        textAlignment = when (alignment) {
            TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
            TextAlign.End -> 6
            TextAlign.Start -> 5
            TextAlign.Right -> context.selectValue<Int>(
                startLtr = 6,
                startRtl = 5,
            )
            TextAlign.Left -> context.selectValue<Int>(
                startLtr = 5,
                startRtl = 6,
            )
            TextAlign.Justify -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Justification is only set on API 26 and up; below that the text is not
                    // justified and only the inherited alignment applies.
                    justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
                }
                View.TEXT_ALIGNMENT_INHERIT
            }
        }
    }

    private fun AppCompatTextView.applyPaintFlags(context: DynamicContext, decoration: TextDecoration) {
        // Both flags are recomputed together, so Underline also clears a strike-through and
        // LineThrough clears an underline; other paint flags are kept.
        paintFlags = paintFlags
            .withFlag(
                enabled = decoration == TextDecoration.Underline,
                flag = Paint.UNDERLINE_TEXT_FLAG
            )
            .withFlag(
                enabled = decoration == TextDecoration.LineThrough,
                flag = Paint.STRIKE_THRU_TEXT_FLAG
            )
    }

    private fun AppCompatTextView.applyTextColor(
        context: DynamicContext,
        drawStyle: TextDrawStyle
    ) {
        when (drawStyle) {
            is ColorStyle -> {
                BrushColors.bindBrush(context, drawStyle.color) { colorStateList ->
                    setTextColor(colorStateList)
                    // Links use the same color as the text, so clickable spans are not colored
                    // differently.
                    setLinkTextColor(colorStateList)
                }
            }

            TextDrawStyle.Unspecified -> {
                // noop
            }
        }
    }

    private fun AppCompatTextView.applyAllCaps(context: DynamicContext, transform: VisualTransformation) {
        when (transform) {
            VisualTransformation.TEXT_ALL_CAPS -> isAllCaps = true
        }
    }

    fun createTextView(context: DynamicContext, node: Text): View {
        val textView = AppCompatTextView(context.view.context)

        ContentMapper.render(context, node.text) {
            // Link movement is installed only when the rendered text has clickable spans, so taps
            // on plain text are not routed through it.
            if (it is Spanned && it.getSpans(0, it.length, ClickableSpan::class.java).isNotEmpty()) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            textView.text = it
        }

        applyStyleResource(context, node.style.resourceId) {
            TextViewCompat.setTextAppearance(textView, it)
        }

        // Caps and color are applied after setTextAppearance, which can set both from the style,
        // so the node's own values take precedence.
        node.style.paint.decoration?.let { decoration ->
            textView.applyPaintFlags(context, decoration)
        }

        node.style.paint.transform?.let { transform ->
            textView.applyAllCaps(context, transform)
        }

        node.style.layout.alignment?.let { alignment ->
            textView.applyTextAlignment(context, alignment)
        }

        textView.applyTextColor(context, node.style.paint.drawStyle)

        // Makes clickable spans reachable by accessibility services.
        ViewCompat.enableAccessibleClickableSpanSupport(textView)
        textView.applyAttributes(context)
        return textView
    }

    private fun applyStyleResource(
        context: DynamicContext,
        resourceId: String,
        applyStyle: (Int) -> Unit
    ) {
        // The default style reference means no style resource, so nothing is looked up.
        if (StyleRef.equalsRaw(resourceId, StyleRef.default)) {
            return
        }
        val id = context.view.resources.getIdentifier(
            resourceId,
            "style",
            context.view.context.packageName
        )
        // getIdentifier returns 0 for an unknown name, so a missing style fails here with
        // IllegalArgumentException instead of applying no style.
        require(id != 0) { "Can't find style resource with id `$resourceId`" }

        applyStyle(id)
    }
}
