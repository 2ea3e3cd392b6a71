/*
 * Abstract base that graphics modifier elements, such as GraphicsLayerModifier, extend.
 */
package app.modifier

abstract class BaseGraphicsModifier : Modifier.ModifierElement()
