package app.shape

/**
 * Defines a generic shape.
 *
 * @see [CornerBasedShape]
 */
sealed class Shape
