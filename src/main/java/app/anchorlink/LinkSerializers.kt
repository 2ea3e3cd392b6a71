/*
 * Combines every anchor-link descriptor and link matcher into one Link serializer.
 * LinkTargetMapper picks the serializer for a value: SingleAnchorLink goes to
 * AnchorLinkDescriptors.descriptorFor, and ConstraintLink goes to LinkMatchers.matcherFor.
 */
package app.anchorlink

import app.view.constraintlayout.Anchorable
import app.view.constraintlayout.ConstraintLink
import app.view.constraintlayout.SingleAnchorLink
import kotlinx.serialization.KSerializer
import selectors.DiscriminatedSerializer

object LinkSerializers {

    val link = DiscriminatedSerializer(
        "Link",
        listOf(*AnchorLinkDescriptors.anchorLinks, *LinkMatchers.matchers()),
        LinkTargetMapper
    )

    /**
     * The when has no else branch, so a new Anchorable kind needs a branch here.
     */
    private object LinkTargetMapper : Function1<Anchorable, KSerializer<*>> {
        override fun invoke(p1: Anchorable): KSerializer<*> {
            return when (p1) {
                is SingleAnchorLink<*, *> -> AnchorLinkDescriptors.descriptorFor(p1)
                is ConstraintLink -> LinkMatchers.matcherFor(p1)
            }
        }
    }
}
