package app.shape

/**
 * A shape with square corners.
 */
object RectangleShape : Shape()

object ShapeDefaults {
    /** The shape used when none is given. */
    @JvmField
    val defaultShape: Shape = RectangleShape
}
