package analytics

@JvmInline
public value class AnalyticsStringData(public val value: String) {
    init {
        // Checked on every construction; a length outside ValueLimits.valueLimits throws.
        require(value.length in ValueLimits.getValueLimits()) { "Invalid data \"$value\". Length should be in ${ValueLimits.getValueLimits()}" }
    }

    public companion object {
        /** Checks [value] as the constructor does, and returns it. */
        @JvmStatic
        public fun validate(value: String): String = AnalyticsStringData(value).value
    }
}
