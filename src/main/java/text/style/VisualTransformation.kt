/*
 * Enumerates text transformations; its single constant is encoded as textAllCaps rather than under
 * its Kotlin name.
 */
package text.style

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.text.style.VisualTransformation")
enum class VisualTransformation {
    @SerialName("textAllCaps")
    TEXT_ALL_CAPS;

    companion object
}
