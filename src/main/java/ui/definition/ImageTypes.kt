/*
 * Declares the "Image" tagged serializer and attaches a hand-written decoder that reads an image
 * from a JSON object field by field. The decoder decodes the painter and description with their
 * own serializers. It fills in a default modifier and content scale when those fields are absent
 * or null.
 */
package ui.definition

import app.dynamiccontent.view.Image
import app.modifier.Modifier
import app.painter.ScreenContext
import app.scale.ContentScale
import app.text.StringSource
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import selectors.createTypedSelector

object ImageTypes {
    val image = createTypedSelector(
        tag = "Image",
        serializer = Image.serializer(),
        decoders = listOf(ImageParser)
    )

    object ImageParser: (Json, JsonElement) -> Image? {
        override fun invoke(json: Json, element: JsonElement): Image? {
            // A missing "painter" yields null rather than an error, while a missing
            // "contentDescription" throws. jsonObject throws if the element is not a JSON object.
            val painterElement: JsonElement = element.jsonObject["painter"] ?: return null
            val descriptionElement: JsonElement = element.jsonObject["contentDescription"]
                ?: throw SerializationException("Missing \"contentDescription\" data")
            val contentScaleElement: JsonElement? = element.jsonObject["contentScale"]
            val modifierElement: JsonElement? = element.jsonObject["modifier"]

            return Image(
                painter = json.decodeFromJsonElement<ScreenContext>(painterElement),
                source = json.decodeFromJsonElement<StringSource>(descriptionElement),
                modifier = modifierElement?.let {
                    // The nullable serializer lets an explicit JSON null fall through to the
                    // default, so {"modifier": null} and an absent modifier both give Modifier.
                    // The same holds for contentScale, which falls back to ContentScale.Fit.
                    json.decodeFromJsonElement(json.serializersModule.serializer<Modifier>().nullable, it)
                } ?: Modifier,
                contentScale = contentScaleElement?.let {
                    json.decodeFromJsonElement(ContentScale.serializer().nullable, it)
                } ?: ContentScale.Fit
            )
        }
    }
}
