/*
 * Registers the Indication modifier. It is written as just its IndicationType and read back from
 * either that bare value or an object that holds it under the indication key.
 */
package app.modifier2

import indicationtype.IndicationType
import app.modifier.IndicationModifier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import selectors.createSingleChildSelector

val indicationSpec = createSingleChildSelector(
    "Indication",
    encoder = { context: Json, modifier: IndicationModifier ->
        context.encodeToJsonElement(modifier.indication)
    },
    decoders = listOf(
        { context: Json, element: JsonElement ->
            if (element is JsonObject) {
                // This decoder returns null for non-objects and for objects without indication.
                // The second decoder reads the element itself as an IndicationType, which is the
                // shape the encoder writes.
                val child = element["indication"]
                if (child != null) {
                    IndicationModifier(
                        context.decodeFromJsonElement<IndicationType>(child)
                    )
                } else null
            } else null
        },
        { context: Json, child: JsonElement ->
            IndicationModifier(
                context.decodeFromJsonElement<IndicationType>(child)
            )
        }
    )
)
