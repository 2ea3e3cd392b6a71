/*
 * validateExtras rejects lists over 25 entries and returns others unchanged; extras holds a
 * checked empty list.
 */
package analytics

public sealed class EventExtras {
    public companion object {
        @JvmStatic
        public fun validateExtras(extra: List<Param>): List<Param> {
            require(extra.size <= 25) { "The extra size should be less than 25" }
            return extra
        }

        public val extras: List<Param> = validateExtras(emptyList())
    }
}
