/*
 * Sealed base for indication elements; subclasses must share this module and package.
 */
package app.modifier

sealed class BaseIndicationModifier : Modifier.ModifierElement()
