package app.dynamiccontent.view

import app.view.constraintlayout.ChainStyle

/**
 * Being sealed, its subclasses are confined to this module and package.
 */
sealed class ViewNode : BaseElement() {
    abstract val children: List<BaseElement>
    abstract val layout: ChainStyle
}
