/*
 * Groups a Density and a Size2 screen size as one value.
 */
package app.display2

data class ScreenInfo(
    val density: Density,
    val screenSize: Size2
) {
    override fun toString(): String =
        "ScreenInfo(density=$density, screenSize=$screenSize)"
}
