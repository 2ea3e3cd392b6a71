/*
 * validateExtras rejects lists over five entries and returns others unchanged; extras holds a
 * checked empty list.
 */
package analytics

public sealed class TraceExtras {
    public companion object {
        public fun validateExtras(extra: List<ResultParam>): List<ResultParam> {
            require(extra.size <= 5) { "The extra size should be less than 5" }
            return extra
        }

        private val extras: List<ResultParam> = validateExtras(emptyList())
    }
}
