/*
 * Declares an empty sealed base type, which ShapePainter uses to hold its brush.
 */
package app.painter

sealed class PainterConstants
