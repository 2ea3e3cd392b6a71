/*
 * Parses a billing period string into year, month, week and day counts, keeping the text as given.
 * The private constructor makes parse the only way to build one.
 */
package app.time

/**
 * An ISO-8601 billing period such as "P1M" or "P1Y", as the billing library gives it.
 */
class BillingPeriod private constructor(
    val value: String,
    val years: Int,
    val months: Int,
    val weeks: Int,
    val days: Int,
) {
    /**
     * Equality and hash use the text alone, so "P12M" and "P1Y" differ.
     */
    override fun equals(other: Any?): Boolean = other is BillingPeriod && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        private val PATTERN = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

        fun parse(value: String): BillingPeriod {
            val match = requireNotNull(PATTERN.matchEntire(value)) { "Invalid billing period $value" }
            // An absent group reads as 0, so "P1M" gives 0, 1, 0, 0.
            fun part(index: Int) = match.groupValues[index].toIntOrNull() ?: 0
            return BillingPeriod(value, part(1), part(2), part(3), part(4))
        }
    }
}
