package app.ui.render

import app.dynamiccontent.view.CircularProgressIndicator
import app.display2.Density
import app.ui.units.DpBase
import text.style.ParagraphStyle
import text.style.SpanStyle
import text.style.StyleRef
import text.style.TextAlign
import text.style.TextDecoration
import text.style.TextDrawStyle
import text.style.TextStyle
import text.style.VisualTransformation
import ui.dynamic.DynamicContext
import ui.dynamic.selectValue

/*
 * The names the view factories of this package read the dynamic model by.
 */

/** Thickness of the indicator track. */
internal val CircularProgressIndicator.strokeWidthValue: DpBase
    get() = strokeWidth

/** Density of the rendering context's resources. */
internal val DynamicContext.resources2: Density
    get() = resources

/** Name of the named style the text uses ("" = none). */
internal val TextStyle.resourceId: String
    get() = localStyle.id

/** How the glyphs are painted. */
internal val TextStyle.paint: SpanStyle
    get() = spanStyle

/** How the paragraph is laid out. */
internal val TextStyle.layout: ParagraphStyle
    get() = paragraphStyle

internal val SpanStyle.decoration: TextDecoration?
    get() = textDecoration

internal val SpanStyle.transform: VisualTransformation?
    get() = visualTransformation

internal val SpanStyle.drawStyle: TextDrawStyle
    get() = textDrawStyle

internal val ParagraphStyle.alignment: TextAlign?
    get() = textAlign

/** True when the raw style name [raw] names [ref]. */
internal fun StyleRef.Companion.equalsRaw(raw: String, ref: StyleRef): Boolean = raw == ref.id

/** [startLtr] in left-to-right layouts, [startRtl] otherwise. */
internal fun <T> DynamicContext.selectValue(startLtr: T, startRtl: T): T = selectValue(ltr = startLtr, rtl = startRtl)
