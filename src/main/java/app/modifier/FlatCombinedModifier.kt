/*
 * Holds combined modifiers as one flat list; each further combine copies the list with the new
 * modifier appended, and equality compares lists in order.
 */
package app.modifier

class FlatCombinedModifier(val modifiers: List<Modifier>) : Modifier() {
    /**
     * Unlike the base combine, Empty here is appended like any other modifier.
     */
    override fun combine(other: Modifier): Modifier = FlatCombinedModifier(modifiers + other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlatCombinedModifier) return false

        if (modifiers != other.modifiers) return false

        return true
    }

    override fun hashCode(): Int {
        return modifiers.hashCode()
    }

    override fun toString(): String {
        return "FlatCombinedModifier(modifiers=$modifiers)"
    }


}
