/*
 * Builds serializers for anchor links that pair a textual target reference with a JSON object of
 * optional margins. Decoding turns the reference into a ConstraintLayoutRef and hands it, with the
 * margin and gone margin, to a caller-supplied transform. Encoding writes an empty object.
 */
package app.anchorlink

import app.json.unquote
import app.ui.units.Dp
import app.view.constraintlayout.Anchorable
import app.view.constraintlayout.ConstraintLayoutRef
import app.view.constraintlayout.defaultDp
import app.view.constraintlayout.toIdValue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import selectors.DiscriminatedSerializer
import selectors.createValued
import selectors.singleChild

object LinkConstraints {

    /**
     * For linkFrom "start" and linkTo "end", the serializer is named link_start_to_end. Its text
     * form is bounded by the prefix start.linkTo( and the suffix .end).
     */
    fun createLink(linkFrom: String, linkTo: String, transform: (ConstraintLayoutRef, Dp, Dp) -> Anchorable): DiscriminatedSerializer {
        return singleChild(
            "link_${linkFrom}_to_${linkTo}",
            DefaultValueFactory,
            listOf(object : Function3<Json, String, JsonElement, Anchorable> {
                override fun invoke(context: Json, ref: String, value: JsonElement): Anchorable {
                    // value.jsonObject throws if the element is not a JSON object. A missing key,
                    // or one holding JSON null, decodes to null and is replaced by defaultDp().
                    val margin = value.jsonObject["margin"]
                    val goneMargin = value.jsonObject["goneMargin"]
                    return transform.invoke(
                        ref.unquote().toIdValue(),
                        margin?.let { context.decodeFromJsonElement(context.serializersModule.serializer<Dp?>(), it) } ?: defaultDp(),
                        goneMargin?.let { context.decodeFromJsonElement(context.serializersModule.serializer<Dp?>(), it) } ?: defaultDp()
                    )
                }
            }),
            createValued("$linkFrom.linkTo(", ".$linkTo)")
        )
    }

    /**
     * Writes an empty object for every Anchorable, so margins are not emitted by this factory.
     */
    private object DefaultValueFactory : Function2<Json, Anchorable, JsonElement> {

        override fun invoke(context: Json, value: Anchorable): JsonElement {
            return buildJsonObject { }
        }
    }
}
