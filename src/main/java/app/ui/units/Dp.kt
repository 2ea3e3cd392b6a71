package app.ui.units

/**
 * @property [value] _of how much **density-independent pixels**_
 */
data class Dp(override val value: Float) : DpBase() {

    companion object {
        /**
         * Marks a dimension that has not been set.
         */
        val unspecified = Dp(Float.NaN)

        /**
         * An unbounded size, kept distinct from the NaN unspecified marker.
         */
        val infinity = Dp(Float.POSITIVE_INFINITY)
    }
}
