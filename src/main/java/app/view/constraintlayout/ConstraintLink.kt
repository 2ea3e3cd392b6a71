/*
 * Declares a sealed link type, so subclasses must share this package.
 */
package app.view.constraintlayout

sealed class ConstraintLink : Anchorable()
