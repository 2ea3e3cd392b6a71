/*
 * Non-serializable modifier element carrying an untyped configuration list that allows null items.
 */
package app.modifier

data class SemanticsModifier(
	val configuration: List<Any?>
) : Modifier.ModifierElement()
