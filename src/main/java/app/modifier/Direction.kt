/*
 * Serializable enum naming an axis: vertical, horizontal, or both together.
 */
package app.modifier

import kotlinx.serialization.Serializable

@Serializable
enum class Direction {
    Vertical,
    Horizontal,
    Both
}
