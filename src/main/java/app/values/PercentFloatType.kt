package app.values

import app.codec.CodecContext
import app.codec.CodecElement
import app.codec.CodecObject
import app.descriptor.buildClassSerialDescriptor
import app.primitive.FloatSerializer
import app.resolve.Bias
import selectors.DiscriminatedSerializer
import selectors.TextMatcher

/**
 * The matcher accepts every element, so this definition claims any input; encoding always writes
 * the bare float, never the object form.
 */
object PercentFloatType {
    // Built once and shared by every caller.
    private val percentFloatDefinition = DiscriminatedSerializer<Bias>(
        name = "PercentFloat",
        descriptor = buildClassSerialDescriptor("PercentFloat"),
        onEncode = { encoder: CodecContext, percentFloat: Bias ->
            val floatValue = percentFloat.asFloat()
            encoder.module
            encoder.encode(FloatSerializer, floatValue)
        },
        deserializers = listOf(
            { decoder: CodecContext, codecElement: CodecElement ->
                val floatContext = (codecElement as? CodecObject)?.get("value")
                // Object form reads the "value" field and yields null when the element isn't an
                // object or has no such field.
                floatContext?.let {
                    decoder.module
                    Bias(decoder.decode(FloatSerializer, floatContext))
                }
            },
            { decoder: CodecContext, codecElement: CodecElement ->
                decoder.module
                // Bare-number form, so 0.5 decodes to Bias(0.5).
                Bias(decoder.decode(FloatSerializer, codecElement))
            }
        ),
        matches = { _: TextMatcher<Bias>, _: CodecElement -> true }
    )

    fun getPercentFloatDefinition(): DiscriminatedSerializer<Bias> {
        return percentFloatDefinition
    }
}
