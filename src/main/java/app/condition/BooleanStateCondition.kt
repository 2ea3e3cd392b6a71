package app.condition

/**
 * Holds while the dynamic state value under [ref] is true.
 */
data class BooleanStateCondition(
    val ref: String,
) : Condition()
