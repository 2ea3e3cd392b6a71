/*
 * Combines the two chain serializers and the view serializer into one "ViewGroupChild" serializer
 * for the children of a container.
 */
package ui.definition

import app.dynamiccontent.view.BaseElement
import app.dynamiccontent.view.ModifiableElement
import app.dynamiccontent.view.ViewNode
import selectors.DiscriminatedSerializer

object ViewGroupChildTypes {
    val viewGroupChild = DiscriminatedSerializer(
        tag = "ViewGroupChild",
        selectors = ChainTypes.chainTypes + ViewTypes.view,
        selectSerializer = ViewGroupChildSelector
    )

    object ViewGroupChildSelector: (BaseElement) -> DiscriminatedSerializer {
        // ViewNode children go to the nested chain serializer, which then picks horizontal or
        // vertical. ModifiableElement children go to the view serializer.
        override fun invoke(child: BaseElement): DiscriminatedSerializer = when(child) {
            is ViewNode -> ChainTypes.chainType
            is ModifiableElement -> ViewTypes.view
        }
    }
}
