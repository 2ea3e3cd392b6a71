/*
 * Empty sealed class; any subclass must live in this package and module.
 */
package app.view.constraintlayout

sealed class Anchorable
