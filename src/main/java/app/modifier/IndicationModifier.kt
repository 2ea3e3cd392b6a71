/*
 * Wraps one IndicationType as an indication element; equality, hash and text all derive from that
 * single value, so wrappers of equal indications compare equal.
 */
package app.modifier

import indicationtype.IndicationType

class IndicationModifier(
    val indication: IndicationType
) : BaseIndicationModifier() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicationModifier) return false

        if (indication != other.indication) return false

        return true
    }

    override fun hashCode(): Int {
        return indication.hashCode()
    }

    override fun toString(): String {
        return "IndicationModifier(indication=$indication)"
    }
}
