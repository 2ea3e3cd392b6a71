/*
 * Builds tagged serializers for horizontal and vertical chain nodes and groups them under a
 * "Chain" discriminated serializer. Its selector maps a node to the matching entry by the node's
 * runtime class.
 */
package ui.definition

import app.dynamiccontent.view.HorizontalChain
import app.dynamiccontent.view.VerticalChain
import app.dynamiccontent.view.ViewNode
import selectors.DiscriminatedSerializer
import selectors.createTypedSelector

object ChainTypes {
    val horizontalChain: DiscriminatedSerializer = createTypedSelector("createHorizontalChain", HorizontalChain.serializer())
    val verticalChain: DiscriminatedSerializer = createTypedSelector("createVerticalChain", VerticalChain.serializer())

    val chainTypes: List<DiscriminatedSerializer> = listOf(horizontalChain, verticalChain)

    val chainType = DiscriminatedSerializer(
        tag = "Chain",
        selectors = listOf(horizontalChain, verticalChain),
        selectSerializer = ChainSelector
    )

    object ChainSelector: (ViewNode) -> DiscriminatedSerializer {
        // With no else branch this when must be exhaustive, so a new ViewNode subtype needs a
        // branch here as well as an entry in both lists above.
        override fun invoke(chain: ViewNode): DiscriminatedSerializer =
            when (chain) {
                is HorizontalChain -> horizontalChain
                is VerticalChain -> verticalChain
            }
    }
}
