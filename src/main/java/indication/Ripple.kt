/*
 * Defines the Ripple selector, which turns JSON into a RippleIndicationType through two decoders
 * that each return null when the element has the wrong shape. A bare string is read as a corner
 * radius. An object must carry radius and may add bounded and color. Any field that is missing
 * gets a fixed default.
 */
package indication

import app.dynamic.graphics.Brush
import app.shape.CornerSize
import indicationtype.RippleFactory
import indicationtype.RippleIndicationType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import selectors.createTypedSelector

val Ripple = createTypedSelector(
    tag = "Ripple",
    serializer = RippleIndicationType.serializer(),
    decoders = listOf(
        // A plain string value is read as the corner radius.
        { ctx, element ->
            val ref = (element as? JsonPrimitive)?.content

            // A non-primitive element makes ref null, so this decoder yields null.
            ref?.let {
                RippleFactory.create(
                    cornerRadius = ctx.decodeFromString<CornerSize>(it)
                )
            }
        },
        // An object value needs "radius"; "bounded" and "color" are optional.
        { ctx, element ->
            val radius = element.jsonObject["radius"] ?: return@listOf null
            // A missing or JSON null bounded value falls back to true.
            val isBounded = element
                .jsonObject["bounded"]
                ?.let { ctx.decodeFromJsonElement<Boolean?>(it) }
                ?: true
            val color = element.jsonObject["color"]
            RippleFactory.create(
                isBounded = isBounded,
                cornerRadius = ctx.decodeFromJsonElement<CornerSize>(radius),
                color = color?.let {
                    // An absent or null color becomes Brush.Unspecified.
                    ctx.decodeFromJsonElement<Brush?>(it)
                } ?: Brush.Unspecified,
            )
        }
    ),
)
