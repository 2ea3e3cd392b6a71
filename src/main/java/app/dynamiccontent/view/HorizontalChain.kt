/*
 * Holds an ordered list of constraint-layout references and a chain style as a serializable node.
 * The private constructor fields are read only through the layout and children overrides.
 */
package app.dynamiccontent.view

import app.view.constraintlayout.ChainStyle
import app.view.constraintlayout.ConstraintLayoutRef
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class HorizontalChain(
    private val elements: List<@Contextual ConstraintLayoutRef>,
    private val chainStyle: ChainStyle,
) : ViewNode() {
    override val layout: ChainStyle
        get() = chainStyle

    override val children: List<@Contextual ConstraintLayoutRef>
        get() = elements
}
