package uiserializers

import app.shape.CornerSize
import app.shape.RectangleShape
import app.shape.RoundedCornerShape
import app.shape.Shape
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import selectors.ConstantValueSerializer
import selectors.DiscriminatedSerializer
import selectors.createTypedSelector

/** "RectangleShape": square corners. */
private val rectangleShape = ConstantValueSerializer.constant("RectangleShape", RectangleShape)

/**
 * {"RoundedCornerShape": {"topStart": .., "topEnd": .., "bottomEnd": .., "bottomStart": ..}}, or
 * {"RoundedCornerShape": "8dp"} giving all four corners that size.
 */
private val roundedCornerShape = createTypedSelector(
    tag = "RoundedCornerShape",
    serializer = RoundedCornerShape.serializer(),
    decoders = listOf(
        { json: Json, element: JsonElement ->
            (element as? JsonPrimitive)?.let {
                RoundedCornerShape(json.decodeFromJsonElement(json.serializersModule.serializer<CornerSize>(), it))
            }
        }
    ),
)

/**
 * The shape is written by its type; every serializer picked below is also in the selectors.
 */
val shapeSerializer: DiscriminatedSerializer = DiscriminatedSerializer(
    tag = "Shape",
    selectors = listOf(rectangleShape, roundedCornerShape),
    selectSerializer = { shape: Shape ->
        when (shape) {
            RectangleShape -> rectangleShape
            is RoundedCornerShape -> roundedCornerShape
        }
    },
)
