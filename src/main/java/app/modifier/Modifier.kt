package app.modifier

sealed class Modifier {

    /**
     * Combining with EmptyModifier returns this unchanged; anything else wraps both in a
     * two-element FlatCombinedModifier.
     */
    open infix fun combine(other: Modifier): Modifier =
        if (other === Empty) this else FlatCombinedModifier(listOf(this, other))

    // Neutral element: combining with it yields the other modifier unchanged.
    companion object Empty : Modifier() {
        override fun combine(other: Modifier): Modifier = other

        override fun toString(): String = "Modifier"
    }
    sealed class ModifierElement : Modifier()
}
