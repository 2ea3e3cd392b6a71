package app.view.constraintlayout

/**
 * Id of a view, used to reference the view in constraints
 */
@JvmInline
value class ConstraintLayoutRef(val id:String) {
  companion object {
    /**
     * A view given the id "parent" would compare equal to this reference.
     */
    val PARENT = createRef("parent")
  }
}
