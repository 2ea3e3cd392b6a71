package analytics

@JvmInline
public value class AnalyticsStringData(public val value: String) {
    init {
        // Checked on every construction; a length outside ValueLimits.valueLimits throws.
        require(value.length in ValueLimits.valueLimits) { "Invalid data \"$value\". Length should be in ${ValueLimits.valueLimits}" }
    }
}
