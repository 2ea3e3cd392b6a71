/*
 * Builds JSON serializers for constraint-layout Dimension values. Four serializers each tie a name
 * to one fixed Dimension object, and a fifth handles Dimension.Value by carrying a Dp. The
 * combined constraintDimension serializer holds all five. It uses DimensionKindMapper to pick,
 * from a Dimension instance, which of the five serializes it.
 */
package app.anchorlink

import app.ui.units.Dp
import app.view.constraintlayout.Dimension
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import selectors.DiscriminatedSerializer
import selectors.TextMatcher
import selectors.ConstantValueSerializer

object ConstraintDimensionSerializers {

    /**
     * Each constant serializer binds a name string to one fixed Dimension object.
     * DimensionKindMapper must return the serializer whose fixed object equals the value passed
     * in.
     */
    val fillToConstraints = ConstantValueSerializer.constant("FillToConstraints", Dimension.Wrap)
    val matchParent = ConstantValueSerializer.constant("MatchParent", Dimension.Fill)
    val preferredWrapContent = ConstantValueSerializer.constant("PreferredWrapContent", Dimension.Unset)
    val wrapContent = ConstantValueSerializer.constant("WrapContent", Dimension.Ratio)

    /**
     * The encoder casts to Dimension.Value and writes only the bare Dp, not an object. The first
     * decoder yields null for a non-object or an object lacking "dimension". The second decodes
     * the whole element as a Dp.
     */
    val value = DiscriminatedSerializer(
        "Value",
        buildClassSerialDescriptor("Value"),
        encoder = { context, value: Dimension ->
            val element = (value as Dimension.Value).dimension
                .let { value -> context.encodeToJsonElement(context.serializersModule.serializer<Dp>(), value as Dp) }

            return@DiscriminatedSerializer element
        },
        // Accepts either an object with a "dimension" entry or the bare dimension
        listOf(
            { context, element ->
                (element as? JsonObject)?.let { value -> context.decodeFromJsonElement(context.serializersModule.serializer<Dp>(), value["dimension"] ?: return@let null) }?.let { Dimension.Value(it) }
            },
            { context, element ->
                Dimension.Value(context.decodeFromJsonElement(context.serializersModule.serializer<Dp>(), element))
            }
        ),
        condition = AlwaysTrueCondition
    )

    val constraintDimension = DiscriminatedSerializer(
        "ConstraintDimension",
        listOf(
            fillToConstraints,
            matchParent,
            preferredWrapContent,
            wrapContent,
            value,
        ),
        DimensionKindMapper
    )

    /**
     * Returns true for every matcher and element, so it never filters out input for the value
     * serializer.
     */
    object AlwaysTrueCondition : Function2<TextMatcher, JsonElement, Boolean> {
        override fun invoke(p1: TextMatcher, p2: JsonElement) = true
    }

    /**
     * The when has no else branch, so a new Dimension kind needs its own branch here along with a
     * serializer to return.
     */
    private object DimensionKindMapper : Function1<Dimension, KSerializer<*>> {
        override fun invoke(p1: Dimension): KSerializer<*> {
            return when (p1) {
                Dimension.Wrap -> fillToConstraints
                Dimension.Fill -> matchParent
                Dimension.Unset -> preferredWrapContent
                Dimension.Ratio -> wrapContent
                is Dimension.Value -> value
            }
        }
    }
}
