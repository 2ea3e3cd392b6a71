/*
 * Builds a kotlinx.serialization module that maps the dynamic UI's value types to their
 * serializers for contextual lookup. One condition serializer, made from the caller's type
 * entries, handles Expression and every class in those entries. Generic option and value types get
 * serializers built from the serializer of their first type argument. Untyped serializers go
 * through bind, which casts them to the class's type so that the builder accepts them.
 */
package registry

import app.view.constraintlayout.HorizontalAnchor
import app.view.constraintlayout.VerticalAbsoluteAnchor
import app.anchorlink.SideSerializers.absolute
import app.anchorlink.SideSerializers.vertical
import app.resolve.Bias
import app.values.PercentFloatType
import condition.ConditionEntrySerializer
import condition.ConditionSerializer
import condition.ConditionTokenizer
import condition.ConditionalValueSerializer
import condition.Tokenizer
import app.view.constraintlayout.ConstraintLayoutRef
import app.ui.units.DpBase
import app.view.constraintlayout.VerticalAnchor
import app.dynamic.content.DynamicContentRef
import content.ref.contentRef
import app.dynamic.graphics.Brush
import app.shape.CornerSize
import app.color.colorType
import graphicsserializers.cornerSizeSerializer
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import app.anchorlink.ConstraintLayoutRefSerializers.constraintLayoutRef
import app.units.getDimensionType
import app.anchorlink.SideSerializers.horizontal
import app.modifier.Modifier
import modifierserializers.polymorphicDescriptor
import app.dynamiccontent.view.BaseElement
import text.style.TextStyle
import app.serial.style.textStyle
import ui.definition.ViewGroupChildTypes.viewGroupChild
import app.outcome.Expression
import app.outcome.OptionalValue
import app.painter.PainterConstants
import painting.painter
import app.view.constraintlayout.Anchorable
import app.resolve.OptionSource
import app.values.ValueType
import app.anchorlink.LinkSerializers.link
import app.painter.ScreenContext
import painting.brush
import text.style.StyleRef
import app.serial.style.styleRefSerializer
import app.text.StringSource
import text.style.TextDrawStyle
import app.text2.TextDataType
import app.serial.style.textDrawStyle
import app.action.Action
import app.view.constraintlayout.Dimension
import indicationtype.IndicationType
import app.dynamiccontent.view.ModifiableElement
import app.action.SemanticsBase
import app.shape.Shape
import indication.Indication
import app.anchorlink.ConstraintDimensionSerializers.constraintDimension
import app.semantics.msgFactory
import app.semantics.semanticsPropertyKey
import uiserializers.shapeSerializer
import ui.definition.ViewTypes.view

/**
 * An empty typeEntries list still builds the condition serializer but binds no extra classes.
 */
fun createModuleRegistry(typeEntries: List<Pair<KClass<*>, Tokenizer<*>>>): SerializersModule =
    SerializersModule {
        // Created once, so Expression and all listed classes share the same serializer instance.
        val cond = ConditionSerializer(ConditionTokenizer(typeEntries))

        // Each call uses the builder's own typed contextual when the serializer's type matches the
        // class. Otherwise it uses this file's untyped overload, which casts through bind. Lookups
        // match the exact class only.
        contextual(Brush::class, colorType)
        contextual(PainterConstants::class, brush)
        contextual(ModifiableElement::class, view)
        contextual(BaseElement::class, viewGroupChild)
        contextual(DynamicContentRef::class, contentRef)
        contextual(Modifier::class, polymorphicDescriptor)
        contextual(SemanticsBase::class, semanticsPropertyKey)
        contextual(ScreenContext::class, painter)
        contextual(TextDrawStyle::class, textDrawStyle)
        contextual(CornerSize::class, cornerSizeSerializer)
        contextual(StringSource::class, TextDataType.getTextData())
        contextual(TextStyle::class, textStyle)
        contextual(StyleRef::class, styleRefSerializer)
        contextual(VerticalAnchor::class, horizontal)
        contextual(HorizontalAnchor::class, vertical)
        contextual(VerticalAbsoluteAnchor::class, absolute)
        contextual(Dimension::class, constraintDimension)
        contextual(Bias::class, PercentFloatType.getPercentFloatDefinition())
        contextual(Anchorable::class, link)
        contextual(ConstraintLayoutRef::class, constraintLayoutRef)
        contextual(DpBase::class, getDimensionType())
        contextual(IndicationType::class, Indication)
        contextual(Shape::class, shapeSerializer)
        contextual(Action::class, msgFactory)
        contextual(Expression::class, cond)
        // The provider gets the serializers of the requested type's arguments and takes the first
        // by destructuring, so a use without type arguments fails with an index error.
        contextual(OptionSource.Conditional::class) { (tr) ->
            ConditionalValueSerializer(tr as KSerializer<Any?>)
        }
        contextual(OptionalValue::class) { (tr) ->
            ConditionEntrySerializer(tr as KSerializer<Any?>)
        }
        // As in the two entries above, the first type argument's serializer is cast to
        // KSerializer<Any?> unchecked, so nothing is verified at registration.
        contextual(OptionSource::class) { (tr) ->
            ValueType.createValueDefinition(tr as KSerializer<Any?>)
        }
        // Every listed class is resolved through the condition serializer.
        typeEntries.forEach {
            // A class already bound above to a different serializer makes the builder throw. A
            // class listed twice is harmless, because both of its bindings use cond.
            bind(this, it.first, cond)
        }
    }

private fun <T : Any> bind(builder: SerializersModuleBuilder, kClass: KClass<T>, serializer: KSerializer<*>) {
    // The cast is erased at run time, so a serializer for another type is accepted here. Any
    // mismatch shows up only when values pass through it.
    @Suppress("UNCHECKED_CAST")
    builder.contextual(kClass, serializer as KSerializer<T>)
}

/**
 * The dynamic UI serializers are untyped (they read and write Any?), so they are bound through [bind].
 */
private fun <T : Any> SerializersModuleBuilder.contextual(kClass: KClass<T>, serializer: KSerializer<*>) =
    bind(this, kClass, serializer)
