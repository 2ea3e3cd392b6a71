/*
 * Serializable view visibility states, encoded by their constant names since none declare
 * SerialName.
 */
package app.view.constraintlayout

import kotlinx.serialization.Serializable

@Serializable
enum class Visibility {
    Visible,
    Invisible,
    Gone;
}
