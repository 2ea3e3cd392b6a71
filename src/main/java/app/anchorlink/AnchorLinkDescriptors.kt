/*
 * Builds one fixed table of link selectors and a lookup that maps an existing link back to one of
 * them. Four typed selectors each pair a side serializer with an anchor serializer under their own
 * tag. A discriminated "Link" selector and thirteen LinkConstraints entries cover the same
 * thirteen name pairs, with the constraint entries also carrying start and end. The same four
 * private instances sit at the head of anchorLinks and are what descriptorFor returns, so a link
 * is written and read through one shared object. Nothing changes after the object is set up.
 */
package app.anchorlink

import app.view.constraintlayout.BaselineAnchor
import app.view.constraintlayout.BaselineSide
import app.view.constraintlayout.HorizontalAnchor
import app.view.constraintlayout.HorizontalSide
import app.view.constraintlayout.SingleAnchorLink
import app.view.constraintlayout.VerticalAbsoluteAnchor
import app.view.constraintlayout.VerticalAbsoluteSide
import app.view.constraintlayout.VerticalAnchor
import app.view.constraintlayout.VerticalSide
import app.view.constraintlayout.anchorableLink
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonPrimitive
import selectors.SerializerFactory
import selectors.createTypedSelector

/**
 * As a Kotlin object, every property here is built once, on first access to AnchorLinkDescriptors,
 * and is then shared by all callers. Each selector reaching anchorLinks or descriptorFor is the
 * same instance each time.
 */
object AnchorLinkDescriptors {
    /**
     * The tag string names this selector, and the serializer is SingleAnchorLink's generic
     * serializer with HorizontalSide in the side slot and HorizontalAnchor in the anchor slot.
     * Changing either argument changes how every horizontal link is encoded, since descriptorFor
     * hands out this instance.
     */
    private val horizontalAnchorLink = createTypedSelector(
        tag = "HorizontalAnchorLink",
        serializer = SingleAnchorLink.serializer(HorizontalSide.serializer(), HorizontalAnchor.serializer()),
    )
    /**
     * Pairs VerticalAbsoluteSide with VerticalAbsoluteAnchor under its own tag. This keeps
     * absoluteLeft and absoluteRight links apart from the start and end links handled by
     * verticalAnchorLink.
     */
    private val verticalAbsoluteAnchorLink = createTypedSelector(
        tag = "VerticalAbsoluteAnchorLink",
        serializer = SingleAnchorLink.serializer(VerticalAbsoluteSide.serializer(), VerticalAbsoluteAnchor.serializer()),
    )
    /**
     * Covers the start and end pairs: VerticalSide in the side slot, VerticalAnchor in the anchor
     * slot. descriptorFor reaches it only after the HorizontalSide and VerticalAbsoluteSide checks
     * have failed.
     */
    private val verticalAnchorLink = createTypedSelector(
        tag = "VerticalAnchorLink",
        serializer = SingleAnchorLink.serializer(VerticalSide.serializer(), VerticalAnchor.serializer()),
    )
    /**
     * The side slot uses BaselineHolder's serializer, not a serializer named for BaselineSide, and
     * the anchor slot uses BaselineAnchor. BaselineAnchor is built from a reference alone, with no
     * edge argument, as the single ("baseline", "baseline") pairing below shows.
     */
    private val baselineAnchorLink = createTypedSelector(
        tag = "BaselineAnchorLink",
        serializer = SingleAnchorLink.serializer(
            BaselineHolder.serializer(),
            BaselineAnchor.serializer(),
        )
    )


    /**
     * The four typed selectors come first, then one discriminated "Link" selector, then the
     * LinkConstraints entries. In both lists, each pair of names gives the side of the link first
     * and the edge of the referenced anchor second. For example, ("top", "bottom") builds a link
     * on HorizontalSide.primary that points at HorizontalSide.Bottom of the reference. The
     * discriminated selector applies only to JSON primitives. The LinkConstraints entries
     * also pass start and end through to anchorableLink.
     */
    val anchorLinks = arrayOf(
        baselineAnchorLink,
        horizontalAnchorLink,
        verticalAbsoluteAnchorLink,
        verticalAnchorLink,
        SerializerFactory.createDiscriminated(
            name = "Link",
            formatter = { _: Any?, _ -> "" },
            lookups = listOf(
                LinkPropertyFactory.create("start", "start") { reference ->
                    anchorableLink(VerticalSide.primary, VerticalAnchor(reference, VerticalSide.Start))
                },
                LinkPropertyFactory.create("start", "end") { reference ->
                    anchorableLink(VerticalSide.primary, VerticalAnchor(reference, VerticalSide.End))
                },
                LinkPropertyFactory.create("end", "start") { reference ->
                    anchorableLink(VerticalSide.secondary, VerticalAnchor(reference, VerticalSide.Start))
                },
                LinkPropertyFactory.create("end", "end") { reference ->
                    anchorableLink(VerticalSide.secondary, VerticalAnchor(reference, VerticalSide.End))
                },
                LinkPropertyFactory.create("absoluteLeft", "absoluteLeft") { reference ->
                    anchorableLink(VerticalAbsoluteSide.primary, VerticalAbsoluteAnchor(reference, VerticalAbsoluteSide.AbsoluteLeft))
                },
                LinkPropertyFactory.create("absoluteLeft", "absoluteRight") { reference ->
                    anchorableLink(VerticalAbsoluteSide.primary, VerticalAbsoluteAnchor(reference, VerticalAbsoluteSide.AbsoluteRight))
                },
                LinkPropertyFactory.create("absoluteRight", "absoluteLeft") { reference ->
                    anchorableLink(VerticalAbsoluteSide.secondary, VerticalAbsoluteAnchor(reference, VerticalAbsoluteSide.AbsoluteLeft))
                },
                LinkPropertyFactory.create("absoluteRight", "absoluteRight") { reference ->
                    anchorableLink(VerticalAbsoluteSide.secondary, VerticalAbsoluteAnchor(reference, VerticalAbsoluteSide.AbsoluteRight))
                },
                LinkPropertyFactory.create("top", "top") { reference ->
                    anchorableLink(HorizontalSide.primary, HorizontalAnchor(reference, HorizontalSide.Top))
                },
                LinkPropertyFactory.create("top", "bottom") { reference ->
                    anchorableLink(HorizontalSide.primary, HorizontalAnchor(reference, HorizontalSide.Bottom))
                },
                LinkPropertyFactory.create("bottom", "top") { reference ->
                    anchorableLink(HorizontalSide.secondary, HorizontalAnchor(reference, HorizontalSide.Top))
                },
                LinkPropertyFactory.create("bottom", "bottom") { reference ->
                    anchorableLink(HorizontalSide.secondary, HorizontalAnchor(reference, HorizontalSide.Bottom))
                },
                LinkPropertyFactory.create("baseline", "baseline") { reference ->
                    anchorableLink(BaselineSide.primary, BaselineAnchor(reference))
                },
            ),
            condition = { it is JsonPrimitive },
        ),
        LinkConstraints.createLink("start", "start") { reference, start, end ->
            anchorableLink(VerticalSide.primary, VerticalAnchor(reference, VerticalSide.Start), start, end)
        },
        LinkConstraints.createLink("start", "end") { reference, start, end ->
            anchorableLink(VerticalSide.primary, VerticalAnchor(reference, VerticalSide.End), start, end)
        },
        LinkConstraints.createLink("end", "start") { reference, start, end ->
            anchorableLink(VerticalSide.secondary, VerticalAnchor(reference, VerticalSide.Start), start, end)
        },
        LinkConstraints.createLink("end", "end") { reference, start, end ->
            anchorableLink(VerticalSide.secondary, VerticalAnchor(reference, VerticalSide.End), start, end)
        },
        LinkConstraints.createLink("absoluteLeft", "absoluteLeft") { reference, start, end ->
            anchorableLink(VerticalAbsoluteSide.primary, VerticalAbsoluteAnchor(reference, VerticalAbsoluteSide.AbsoluteLeft), start, end)
        },
        LinkConstraints.createLink("absoluteLeft", "absoluteRight") { reference, start, end ->
            anchorableLink(VerticalAbsoluteSide.primary, VerticalAbsoluteAnchor(reference, VerticalAbsoluteSide.AbsoluteRight), start, end)
        },
        LinkConstraints.createLink("absoluteRight", "absoluteLeft") { reference, start, end ->
            anchorableLink(VerticalAbsoluteSide.secondary, VerticalAbsoluteAnchor(reference, VerticalAbsoluteSide.AbsoluteLeft), start, end)
        },
        LinkConstraints.createLink("absoluteRight", "absoluteRight") { reference, start, end ->
            anchorableLink(VerticalAbsoluteSide.secondary, VerticalAbsoluteAnchor(reference, VerticalAbsoluteSide.AbsoluteRight), start, end)
        },
        LinkConstraints.createLink("top", "top") { reference, start, end ->
            anchorableLink(HorizontalSide.primary, HorizontalAnchor(reference, HorizontalSide.Top), start, end)
        },
        LinkConstraints.createLink("top", "bottom") { reference, start, end ->
            anchorableLink(HorizontalSide.primary, HorizontalAnchor(reference, HorizontalSide.Bottom), start, end)
        },
        LinkConstraints.createLink("bottom", "top") { reference, start, end ->
            anchorableLink(HorizontalSide.secondary, HorizontalAnchor(reference, HorizontalSide.Top), start, end)
        },
        LinkConstraints.createLink("bottom", "bottom") { reference, start, end ->
            anchorableLink(HorizontalSide.secondary, HorizontalAnchor(reference, HorizontalSide.Bottom), start, end)
        },
        LinkConstraints.createLink("baseline", "baseline") { reference, start, end ->
            anchorableLink(BaselineSide.primary, BaselineAnchor(reference), start, end)
        },
    )

    // Picks the selector that matches the type of the link's side.
    fun descriptorFor(element: SingleAnchorLink<*, *>): KSerializer<Any?> {
        // The when has no else branch, so it compiles only because its four branches cover every
        // possible type of element.side. The branches are tried top to bottom and the first match
        // wins. A side whose runtime type is VerticalAbsoluteSide gets verticalAbsoluteAnchorLink,
        // never verticalAnchorLink, even though that check comes later. Adding a new side type
        // means adding a branch here and a matching typed selector above, or the when stops being
        // exhaustive.
        return when (element.side) {
            // BaselineSide is matched by equality, not by an is check. So this branch fires only
            // when the side is that BaselineSide value itself, and then the baseline selector is
            // returned.
            BaselineSide -> baselineAnchorLink
            is HorizontalSide -> horizontalAnchorLink
            is VerticalAbsoluteSide -> verticalAbsoluteAnchorLink
            is VerticalSide -> verticalAnchorLink
        }
    }
}
