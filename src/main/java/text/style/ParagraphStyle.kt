/*
 * Holds the optional alignment for a paragraph of text, serialized under a fixed name, with value
 * equality over that single field.
 */
package text.style

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.text.style.ParagraphStyle")
class ParagraphStyle(val textAlign: TextAlign? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyle) return false
        return textAlign == other.textAlign
    }

    override fun hashCode(): Int {
        // A null alignment hashes to 0, keeping the hash consistent with equals for unaligned
        // styles.
        return textAlign?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ParagraphStyle(textAlign=$textAlign)"
    }

    companion object
}
