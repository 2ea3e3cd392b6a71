package modifierserializers

import app.modifier.ConstrainAsModifier
import app.modifier.FlatCombinedModifier
import app.modifier.GraphicsLayerModifier
import app.modifier.IndicationModifier
import app.modifier.Modifier
import app.modifier.PaddingModifier
import app.modifier.PainterModifier
import app.modifier.ScrollingLayoutModifier
import app.modifier.SemanticsModifier
import app.modifier.SizeModifier
import app.modifier.WrapContentModifier
import app.modifier2.GraphicsLayerDescriptor
import app.modifier2.IndicationListSerializer
import app.modifier2.PainterDescriptors
import app.modifier2.ScrollingLayoutDescriptor
import app.modifier2.constrainAsSpec
import app.modifier2.indicationSpec
import app.modifier2.paddingSpec
import app.modifier2.scrollSpecs
import app.modifier2.semanticsSpec
import app.modifier2.sizeSpec
import app.modifier2.sizeSpecs
import app.modifier2.specs
import app.modifier2.wrapContentSpec
import app.modifier2.wrapContentSpecs
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import selectors.ConstantValueSerializer
import selectors.DiscriminatedSerializer
import selectors.TypedStringSerializer

/** "Modifier": the empty modifier (its toString). */
private val emptyModifier = ConstantValueSerializer.constant("Modifier", Modifier.Empty)

/**
 * Picks the serializer that writes [modifier]; each one is among the selectors of
 * [polymorphicDescriptor], so what it writes reads back.
 */
private fun selectModifierSerializer(modifier: Modifier): KSerializer<*> = when (modifier) {
    Modifier.Empty -> emptyModifier
    is FlatCombinedModifier -> IndicationListSerializer
    is PaddingModifier -> paddingSpec
    is SizeModifier -> sizeSpec
    is ScrollingLayoutModifier -> ScrollingLayoutDescriptor.scrollingDescriptor()
    is WrapContentModifier -> wrapContentSpec
    is GraphicsLayerModifier -> GraphicsLayerDescriptor.descriptor()
    is ConstrainAsModifier -> constrainAsSpec
    is SemanticsModifier -> semanticsSpec
    is IndicationModifier -> indicationSpec
    is PainterModifier -> PainterDescriptors.painter()
    else -> throw SerializationException("No serializer registered for $modifier")
}

/**
 * Modifier read by its type discriminator (a "type" key, the single key of an object, or a
 * string constant) over the registered modifier serializers; a JSON array is a combined modifier.
 */
val polymorphicDescriptor: DiscriminatedSerializer = DiscriminatedSerializer(
    tag = "Modifier",
    selectors = listOf<TypedStringSerializer<*>>(
        emptyModifier,
        IndicationListSerializer,
        paddingSpec,
        semanticsSpec,
        indicationSpec,
        GraphicsLayerDescriptor.descriptor(),
        ScrollingLayoutDescriptor.scrollingDescriptor(),
    ) + sizeSpecs + scrollSpecs + wrapContentSpecs + specs + PainterDescriptors.allDescriptors(),
    selectSerializer = ::selectModifierSerializer,
)
