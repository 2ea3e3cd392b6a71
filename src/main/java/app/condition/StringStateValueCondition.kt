/*
 * Condition pairing a state reference with a string value.
 */
package app.condition

data class StringStateValueCondition(
    val ref: String,
    val value: String,
) : Condition()
