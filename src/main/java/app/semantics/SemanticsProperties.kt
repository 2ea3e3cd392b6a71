package app.semantics

import app.action.AccessibilityAction
import app.action.Action
import app.action.ContentDescriptionProperty
import app.action.DisabledProperty
import app.action.OnClickProperty
import app.action.OptionalProperty
import app.action.Role
import app.action.RoleProperty
import app.action.SemanticsProperty
import app.outcome.OptionalValue
import app.text.StringSource
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import selectors.ConstantValueSerializer
import selectors.DiscriminatedSerializer
import selectors.createSingleChildSelector

/**
 * The first decoder returns null unless the element is an object with a "value" field. The second
 * reads the whole element as a StringSource. Both yield the same ContentDescriptionProperty.
 */
internal val contentDescriptionKey = createSingleChildSelector(
    subtypeName = "ContentDescription",
    encoder = { codecContext: Json, property: Any? ->
        codecContext.encodeToJsonElement(
            value = (property as ContentDescriptionProperty).description,
            serializer = codecContext.serializersModule.serializer<StringSource>()
        )
    },
    decoders = listOf(
        { codecContext: Json, property: JsonElement ->
            (property as? JsonObject)?.get("value")
                ?.let { element -> codecContext.decodeFromJsonElement(codecContext.serializersModule.serializer<StringSource>(), element) }
                ?.let { content -> ContentDescriptionProperty(description = content) }
        },
        { codecContext: Json, property: JsonElement ->
            val content = codecContext.decodeFromJsonElement(
                deserializer = codecContext.serializersModule.serializer<StringSource>(),
                element = property
            )
            ContentDescriptionProperty(description = content)
        }
    )
)

/**
 * DisabledProperty has no payload, so a constant serializer is enough and no decoders are needed.
 */
internal val disabledKey = ConstantValueSerializer(key = "Disabled", value = DisabledProperty)

/**
 * Same two decoder shapes as above, but here the object form reads the "accessibilityAction"
 * field. The other form reads the whole element as the action.
 */
internal val onClickKey = createSingleChildSelector(
    subtypeName = "OnClick",
    encoder = { codecContext: Json, property: Any? ->
        codecContext.encodeToJsonElement(
            value = (property as OnClickProperty).action,
            serializer = codecContext.serializersModule.serializer<AccessibilityAction<Action>>()
        )
    },
    decoders = listOf(
        { codecContext: Json, property: JsonElement ->
            (property as? JsonObject)?.get("accessibilityAction")
                ?.let { element -> codecContext.decodeFromJsonElement(codecContext.serializersModule.serializer<AccessibilityAction<Action>>(), element) }
                ?.let { action -> OnClickProperty(action = action) }
        },
        { codecContext: Json, property: JsonElement ->
            val action = codecContext.decodeFromJsonElement(
                deserializer = codecContext.serializersModule.serializer<AccessibilityAction<Action>>(),
                element = property
            )
            OnClickProperty(action = action)
        }
    )
)

/**
 * The wrapped OptionalValue holds another SemanticsProperty. Decoding it recurses back through the
 * property serializers.
 */
internal val optionalKey = createSingleChildSelector(
    subtypeName = "Optional",
    encoder = { codecContext: Json, property: Any? ->
        codecContext.encodeToJsonElement(
            value = (property as OptionalProperty).value,
            serializer = codecContext.serializersModule.serializer<OptionalValue<SemanticsProperty>>()
        )
    },
    decoders = listOf(
        { codecContext: Json, property: JsonElement ->
            (property as? JsonObject)?.get("value")
                ?.let { element -> codecContext.decodeFromJsonElement(codecContext.serializersModule.serializer<OptionalValue<SemanticsProperty>>(), element) }
                ?.let { value -> OptionalProperty(value = value) }
        },
        { codecContext: Json, property: JsonElement ->
            val value = codecContext.decodeFromJsonElement(
                deserializer = codecContext.serializersModule.serializer<OptionalValue<SemanticsProperty>>(),
                element = property
            )
            OptionalProperty(value = value)
        }
    )
)

/**
 * The object form reads the "role" field. The other form reads the whole element as a Role.
 */
internal val roleKey = createSingleChildSelector(
    subtypeName = "Role",
    encoder = { codecContext: Json, property: Any? ->
        codecContext.encodeToJsonElement(
            value = (property as RoleProperty).role,
            serializer = codecContext.serializersModule.serializer<Role>()
        )
    },
    decoders = listOf(
        { codecContext: Json, property: JsonElement ->
            (property as? JsonObject)?.get("role")
                ?.let { element -> codecContext.decodeFromJsonElement(codecContext.serializersModule.serializer<Role>(), element) }
                ?.let { role -> RoleProperty(role = role) }
        },
        { codecContext: Json, property: JsonElement ->
            val role = codecContext.decodeFromJsonElement(
                deserializer = codecContext.serializersModule.serializer<Role>(),
                element = property
            )
            RoleProperty(role = role)
        }
    )
)

/**
 * Serialization / deserialization support for the [SemanticsProperty]
 */
internal val semanticsPropertyKey = DiscriminatedSerializer(
    tag = "SemanticsProperty",
    selectors = listOf(contentDescriptionKey, disabledKey, onClickKey, optionalKey, roleKey),
    selectSerializer = { property: SemanticsProperty ->
        when (property) {
            is ContentDescriptionProperty -> contentDescriptionKey
            // DisabledProperty is matched by equality rather than `is`, as a single value. The
            // when has no else branch, so a new SemanticsProperty subtype will not compile until
            // it gets a branch here and a child in the list above.
            DisabledProperty -> disabledKey
            is OnClickProperty -> onClickKey
            is OptionalProperty -> optionalKey
            is RoleProperty -> roleKey
        }
    }
)
