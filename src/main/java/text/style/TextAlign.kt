/*
 * Lists the alignments a paragraph can take, serialized by constant name under a fixed serial
 * name.
 */
package text.style

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.text.style.TextAlign")
enum class TextAlign {
    Left, Right, Center, Justify, Start, End;

    companion object
}
