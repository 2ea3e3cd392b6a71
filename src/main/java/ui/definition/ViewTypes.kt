/*
 * Defines a tagged serializer for each concrete view element and gathers them into the "View"
 * discriminated serializer. Most entries use the element's generated serializer. The spacer is the
 * exception: it is encoded as just its modifier, and its encoder casts the value to Spacer without
 * a check. ViewSelector is the lookup by runtime class that returns these same instances. Image
 * reuses the serializer defined in ImageTypes, so both serializers share one instance.
 */
package ui.definition

import app.dynamiccontent.view.Box
import app.dynamiccontent.view.CircularProgressIndicator as CircularProgressIndicator2
import app.dynamiccontent.view.ConstraintLayout as ConstraintLayout2
import app.dynamiccontent.view.Image
import app.dynamiccontent.view.ModifiableElement
import app.dynamiccontent.view.Spacer
import app.dynamiccontent.view.Text
import app.modifier.Modifier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import selectors.DiscriminatedSerializer
import selectors.createSingleChildSelector
import selectors.createTypedSelector

object ViewTypes {
    val box = createTypedSelector("Box", Box.serializer())

    val circularProgressIndicator = createTypedSelector(
        tag = "CircularProgressIndicator",
        serializer = CircularProgressIndicator2.serializer()
    )

    val constraintLayout = createTypedSelector(
        tag = "ConstraintLayout",
        serializer = ConstraintLayout2.serializer()
    )

    val text = createTypedSelector("Text", Text.serializer())

    // A spacer is written as its modifier and read either from an object with a "modifier" field or from a bare modifier.
    val spacer = createSingleChildSelector<Spacer>(
        "Spacer",
        { json: Json, value: Any -> json.encodeToJsonElement<Modifier>((value as Spacer).modifier) },
        listOf(
            { json: Json, element: JsonElement ->
                (element as? JsonObject)?.get("modifier")?.let { Spacer(json.decodeFromJsonElement<Modifier>(it)) }
            },
            { json: Json, element: JsonElement -> Spacer(json.decodeFromJsonElement<Modifier>(element)) }
        )
    )

    val view = DiscriminatedSerializer(
        tag = "View",
        selectors = listOf(
            box,
            circularProgressIndicator,
            constraintLayout,
            ImageTypes.image,
            text,
            spacer
        ),
        selectSerializer = ViewSelector
    )

    /**
     * This when has no else branch, so a new ModifiableElement subtype needs both a branch here
     * and an entry in the view selector list.
     */
    object ViewSelector: (ModifiableElement) -> DiscriminatedSerializer {
        override fun invoke(element: ModifiableElement): DiscriminatedSerializer {
            return when(element) {
                is Box -> box
                is Text -> text
                is CircularProgressIndicator2 -> circularProgressIndicator
                is ConstraintLayout2 -> constraintLayout
                is Image -> ImageTypes.image
                is Spacer -> spacer
            }
        }
    }
}
