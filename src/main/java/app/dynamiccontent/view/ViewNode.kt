/*
 * Sealed element base that requires subclasses to supply constraint layout references and a chain
 * style.
 */
package app.dynamiccontent.view

import app.view.constraintlayout.ChainStyle
import app.view.constraintlayout.ConstraintLayoutRef

sealed class ViewNode : BaseElement() {
    abstract val children: List<ConstraintLayoutRef>
    abstract val layout: ChainStyle
}
