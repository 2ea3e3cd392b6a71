/*
 * Builds three anchor serializers, each accepting an anchor either as short text ending in a side
 * name or in the anchor class's own serialized form. createSerializer pairs two branches. The
 * first is a string-form branch, limited by TypeCheckCondition to JSON primitives and resolved by
 * suffix matchers from sideProperty. The second is the class's generated serializer. The selector
 * lambda returns the generated serializer for every value.
 */
package app.anchorlink

import app.json.unquote
import app.view.constraintlayout.Anchor
import app.view.constraintlayout.ConstraintLayoutRef
import app.view.constraintlayout.HorizontalAnchor
import app.view.constraintlayout.HorizontalSide
import app.view.constraintlayout.VerticalAbsoluteAnchor
import app.view.constraintlayout.VerticalAbsoluteSide
import app.view.constraintlayout.VerticalAnchor
import app.view.constraintlayout.VerticalSide
import app.view.constraintlayout.toIdValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import selectors.DiscriminatedSerializer
import selectors.SerializerFactory
import selectors.StringMatcher

object SideSerializers {

    /**
     * The absoluteLeft and absoluteRight suffixes both yield VerticalAbsoluteAnchor, differing
     * only in the VerticalAbsoluteSide they carry.
     */
    val absolute = createSerializer(
        VerticalAbsoluteAnchor.serializer(),
        listOf(sideProperty("absoluteLeft", AbsoluteLeftFactory), sideProperty("absoluteRight", AbsoluteRightFactory)),
    )

    /**
     * Here "top" and "bottom" build HorizontalAnchor values, and the serial name comes from
     * HorizontalAnchor's descriptor.
     */
    val vertical = createSerializer(
        HorizontalAnchor.serializer(),
        listOf(sideProperty("top", TopSideFactory), sideProperty("bottom", BottomSideFactory)),
    )

    /**
     * Here "start" and "end" build VerticalAnchor values with VerticalSide.Start or
     * VerticalSide.End.
     */
    val horizontal = createSerializer(
        VerticalAnchor.serializer(),
        listOf(sideProperty("start", StartFactory), sideProperty("end", EndFactory)),
    )

    /**
     * Only a suffix is set, such as ".top" for keyName "top". The text the matcher passes is
     * unquoted and converted with toIdValue before the side factory builds the anchor.
     */
    private fun sideProperty(keyName: String, transform: (ConstraintLayoutRef) -> Anchor): StringMatcher {
        return StringMatcher(
            suffix = ".$keyName",
            transform = {
                val ref = it.unquote().toIdValue()
                transform(ref)
            }
        )
    }

    /**
     * Returns an empty string for every anchor and Json, including nulls. It is handed to
     * createDiscriminated as its string provider.
     */
    private object EmptyStringProvider : Function2<Anchor?, Json?, String> {

        override fun invoke(p1: Anchor?, p2: Json?): String {
            return ""
        }
    }

    /**
     * Only JSON primitives pass, so objects and arrays fail this check for the string-form branch.
     */
    private object TypeCheckCondition : Function1<JsonElement, Boolean> {

        override fun invoke(p1: JsonElement): Boolean {
            return p1 is JsonPrimitive
        }

    }

    /**
     * Each factory fixes one side and takes only the reference, so sideProperty can build a
     * complete anchor from the parsed reference alone.
     */
    private object TopSideFactory : Function1<ConstraintLayoutRef, HorizontalAnchor> {
        override fun invoke(p1: ConstraintLayoutRef): HorizontalAnchor = HorizontalAnchor(
            p1,
            HorizontalSide.Top
        )
    }

    private object BottomSideFactory : Function1<ConstraintLayoutRef, HorizontalAnchor> {
        override fun invoke(p1: ConstraintLayoutRef): HorizontalAnchor = HorizontalAnchor(
            p1,
            HorizontalSide.Bottom
        )
    }

    private object AbsoluteLeftFactory : Function1<ConstraintLayoutRef, VerticalAbsoluteAnchor> {
        override fun invoke(p1: ConstraintLayoutRef): VerticalAbsoluteAnchor = VerticalAbsoluteAnchor(
            p1,
            VerticalAbsoluteSide.AbsoluteLeft
        )
    }

    private object AbsoluteRightFactory : Function1<ConstraintLayoutRef, VerticalAbsoluteAnchor> {
        override fun invoke(p1: ConstraintLayoutRef): VerticalAbsoluteAnchor = VerticalAbsoluteAnchor(
            p1,
            VerticalAbsoluteSide.AbsoluteRight
        )
    }

    private object StartFactory : Function1<ConstraintLayoutRef, VerticalAnchor> {
        override fun invoke(p1: ConstraintLayoutRef): VerticalAnchor = VerticalAnchor(
            p1,
            VerticalSide.Start
        )
    }

    private object EndFactory : Function1<ConstraintLayoutRef, VerticalAnchor> {
        override fun invoke(p1: ConstraintLayoutRef): VerticalAnchor = VerticalAnchor(
            p1,
            VerticalSide.End
        )
    }

    /**
     * The anchor class's serial name names both the outer serializer and its string-form branch.
     * The string-form branch comes first in the list, and the wrapped generated serializer comes
     * second.
     */
    private fun createSerializer(serializer: KSerializer<*>, lookups: List<StringMatcher>): DiscriminatedSerializer {
        return DiscriminatedSerializer(
            serializer.descriptor.serialName,
            listOf(
                SerializerFactory.createDiscriminated(
                    serializer.descriptor.serialName,
                    EmptyStringProvider,
                    lookups,
                    TypeCheckCondition
                ),
                DiscriminatedSerializer(serializer)
            )
        ) { _: Any? ->
            serializer
        }
    }
}
