/*
 * Sealed, empty base for dynamic semantics, extending SemanticsBase.
 */
package app.action

sealed class DynamicSemantics : SemanticsBase() {

}
