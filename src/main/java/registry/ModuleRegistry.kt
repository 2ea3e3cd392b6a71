package registry

import app.view.constraintlayout.HorizontalAnchor
import app.view.constraintlayout.VerticalAbsoluteAnchor
import anchorserializers.absolute
import anchorserializers.vertical
import app.resolve.Bias
import biasserializers.percentFloatDefinition
import condition.ConditionEntrySerializer
import condition.ConditionSerializer
import condition.ConditionTokenizer
import condition.ConditionalValueSerializer
import app.view.constraintlayout.ConstraintLayoutRef
import app.ui.units.DpBase
import app.view.constraintlayout.VerticalAnchor
import app.dynamic.content.DynamicContentRef
import contentserializers.contentRef
import app.dynamic.graphics.Brush
import app.shape.CornerSize
import graphicsserializers.colorType
import graphicsserializers.cornerSizeSerializer
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import layoutserializers.constraintLayoutRef
import layoutserializers.dimensionType
import layoutserializers.horizontal
import app.modifier.Modifier
import modifierserializers.polymorphicDescriptor
import app.dynamiccontent.view.BaseElement
import text.style.TextStyle
import nodeserializers.textStyle
import nodeserializers.viewGroupChild
import app.outcome.Expression
import app.outcome.OptionalValue
import app.painter.PainterConstants
import paintserializers.painter
import app.view.constraintlayout.Anchorable
import app.resolve.OptionSource
import resolveserializers.ValueDefinition
import resolveserializers.link
import app.painter.ScreenContext
import screenserializers.brush
import text.style.StyleRef
import styleserializers.styleRefSerializer
import app.text.StringSource
import text.style.TextDrawStyle
import textserializers.textData
import textserializers.textDrawStyle
import app.action.Action
import app.view.constraintlayout.Dimension
import app.banner2.IndicationType
import app.dynamiccontent.view.ModifiableElement
import app.action.SemanticsBase
import app.shape.Shape
import indication.Indication
import uiserializers.constraintDimension
import uiserializers.msgFactory
import uiserializers.semanticsPropertyKey
import uiserializers.shapeSerializer
import uiserializers.view

/**
 * Each class in typeEntries is also bound to the condition serializer, so it must not repeat a
 * class registered below with a different serializer, or building the module fails.
 */
fun createModuleRegistry(typeEntries: List<Pair<KClass<*>, *>>): SerializersModule =
    SerializersModule {
        // One instance serves Expression and every listed class; its tokenizer sees the same type
        // entries.
        val cond = ConditionSerializer(ConditionTokenizer(typeEntries))

        // Contextual entries apply only where a property is marked contextual or a serializer is
        // looked up through the module.
        contextual(Brush::class, colorType)
        contextual(PainterConstants::class, painter)
        contextual(ModifiableElement::class, view)
        contextual(BaseElement::class, viewGroupChild)
        contextual(DynamicContentRef::class, contentRef)
        contextual(Modifier::class, polymorphicDescriptor)
        contextual(SemanticsBase::class, semanticsPropertyKey)
        contextual(ScreenContext::class, brush)
        contextual(TextDrawStyle::class, textDrawStyle)
        contextual(CornerSize::class, cornerSizeSerializer)
        contextual(StringSource::class, textData)
        contextual(TextStyle::class, textStyle)
        contextual(StyleRef::class, styleRefSerializer)
        contextual(VerticalAnchor::class, horizontal)
        contextual(HorizontalAnchor::class, vertical)
        contextual(VerticalAbsoluteAnchor::class, absolute)
        contextual(Dimension::class, constraintDimension)
        contextual(Bias::class, percentFloatDefinition)
        contextual(Anchorable::class, link)
        contextual(ConstraintLayoutRef::class, constraintLayoutRef)
        contextual(DpBase::class, dimensionType)
        contextual(IndicationType::class, Indication)
        contextual(Shape::class, shapeSerializer)
        contextual(Action::class, msgFactory)
        contextual(Expression::class, cond)
        // These classes are generic: the provider gets the type-argument serializers and uses the
        // first, so a value with a String argument is built with String's serializer.
        contextual(OptionSource.ConditionalOptions::class) { (tr) ->
            ConditionalValueSerializer(tr)
        }
        contextual(OptionalValue::class) { (tr) ->
            ConditionEntrySerializer(tr)
        }
        contextual(OptionSource::class) { (tr) ->
            ValueDefinition(tr)
        }
        // Every listed class is resolved through the condition serializer.
        typeEntries.forEach {
            bind(this, it.first, cond)
        }
    }

/**
 * Captures the star-projected class as T so the class and serializer types agree for contextual;
 * the cast is unchecked at runtime.
 */
private fun <T : Any> bind(builder: SerializersModuleBuilder, kClass: KClass<T>, serializer: ConditionSerializer) {
    @Suppress("UNCHECKED_CAST")
    builder.contextual(kClass, serializer as KSerializer<T>)
}
