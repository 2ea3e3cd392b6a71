/*
 * Sealed anchor base; each subtype exposes the referenced view as ref.
 */
package app.view.constraintlayout

sealed class Anchor {
  abstract val ref:ConstraintLayoutRef
}
