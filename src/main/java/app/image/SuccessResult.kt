/*
 * Holds an image result's drawable, originating request and metadata, with equality, hashing and
 * text form built from all three fields.
 */
package app.image

import android.graphics.drawable.Drawable

public class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val metadata: ImageResult.Metadata,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (metadata != other.metadata) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so equal results hash alike; field hashes 1, 2 and 3
     * give 31*(31*1+2)+3 = 1026.
     */
    override fun hashCode(): Int = 31 * (31 * drawable.hashCode() + request.hashCode()) + metadata.hashCode()

    override fun toString(): String = "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"
}
