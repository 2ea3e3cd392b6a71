/*
 * Registers the Semantics modifier. It is written as just its configuration list and read back
 * from either that bare list or an object that holds it under the configuration key.
 */
package app.modifier2

import app.modifier.SemanticsModifier
import app.action.SemanticsBase
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import selectors.createSingleChildSelector

val semanticsSpec = createSingleChildSelector(
    subtypeName = "Semantics",
    encoder = { context: Json, modifier: SemanticsModifier ->
        context.encodeToJsonElement(modifier.configuration)
    },
    decoders = listOf(
        { context: Json, element: JsonElement ->
            if (element is JsonObject) {
                // Non-objects and objects without configuration give null. The second decoder
                // reads the element itself as a List of SemanticsBase, which is the shape the
                // encoder writes.
                val child = element["configuration"]
                if (child != null) {
                    val configuration = context.decodeFromJsonElement<List<SemanticsBase>>(child)
                    SemanticsModifier(configuration)
                } else null
            } else null
        },
        { context: Json, child: JsonElement ->
            val configuration = context.decodeFromJsonElement<List<SemanticsBase>>(child)
            SemanticsModifier(configuration)
        }
    )
)
