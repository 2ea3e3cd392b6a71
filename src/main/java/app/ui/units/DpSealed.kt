/*
 * Abstract dimension type under DpBase, so it is also a Dimension.
 */
package app.ui.units

abstract class DpSealed : DpBase()
