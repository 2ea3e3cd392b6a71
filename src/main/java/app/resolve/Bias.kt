package app.resolve

/**
 * A float between 0 and 1: a constraint bias or an alpha.
 */
data class Bias(val value: Float) {
    fun asFloat(): Float = value

    companion object {
        @JvmStatic
        fun of(value: Float): Bias = Bias(value)
    }
}

typealias FloatValue = Bias

/** Ratios are plain floats. */
object Ratio {
    @JvmStatic
    fun of(value: Float): Float = value
}

/** Builds the simple (unconditional) option of a value. */
object OptionSourceFactory {
    @JvmStatic
    fun <T> of(value: T): OptionSource<T> = OptionSource.Simple(value)
}
