/*
 * Holds a display density together with the user's font scale.
 */
package app.display2

data class Density(
    val density: Float,
    val fontScale: Float
) {
    override fun toString(): String =
        "Density(density=${density}, fontScale=${fontScale})"

    companion object
}
