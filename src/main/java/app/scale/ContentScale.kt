/*
 * Serializable enum of five content scale modes, encoded by constant name.
 */
package app.scale

import kotlinx.serialization.Serializable

@Serializable
public enum class ContentScale {
    Crop,
    Fit,
    Inside,
    None,
    FillBounds,
}
