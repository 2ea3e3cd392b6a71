/*
 * Sealed root type that the element classes here extend, directly or indirectly.
 */
package app.dynamiccontent.view

public sealed class BaseElement
