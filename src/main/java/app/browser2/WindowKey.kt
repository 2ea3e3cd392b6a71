/*
 * Value key for a window made of an id, a sequence number and raw bytes, with equality and hashing
 * based on all three.
 */
package app.browser2

class WindowKey(
    val windowId: Int,
    val sequence: Int,
    val payload: ByteArray
) {
    /**
     * Compares the payload with contentEquals because arrays otherwise compare by identity; the
     * runtime class must match exactly, so a subclass never equals a WindowKey.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowKey

        if (windowId != other.windowId) return false
        if (sequence != other.sequence) return false
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = windowId
        result = 31 * result + sequence
        result = 31 * result + payload.contentHashCode()
        return result
    }

    companion object {

    }
}
