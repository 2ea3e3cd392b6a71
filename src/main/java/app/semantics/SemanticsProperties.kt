/*
 * Defines JSON codecs for five kinds of semantics property and a discriminated serializer that
 * picks one from a property's runtime type. Each single-child selector has one encoder and two
 * decoders. The encoder casts the property to its class and writes only its inner field, using the
 * serializer looked up in the Json instance's serializers module. One decoder reads that field
 * from a wrapping JSON object, and the other reads the element itself as the field.
 * semanticsPropertyKey lists all five selectors and maps each property to its selector.
 */
package app.semantics

import app.action.AccessibilityAction
import app.action.Action
import app.action.ClickProperty
import app.action.Empty
import app.action.TextComponent
import app.action.UnresolvedProperty
import app.action.Role
import app.action.RoleProperty
import app.action.SemanticsBase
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
 * The encoder writes the bare StringSource, with no wrapper, and throws ClassCastException for
 * anything that is not a TextComponent. The first decoder returns null when the element is not a
 * JSON object or has no "value" member. For example, {"value": X} decodes X. The second decoder
 * treats the whole element as the StringSource.
 */
internal val contentDescriptionKey = createSingleChildSelector(
    subtypeName = "ContentDescription",
    encoder = { codecContext: Json, property: Any? ->
        codecContext.encodeToJsonElement(
            value = (property as TextComponent).text,
            serializer = codecContext.serializersModule.serializer<StringSource>()
        )
    },
    decoders = listOf(
        { codecContext: Json, property: JsonElement ->
            (property as? JsonObject)?.get("value")
                ?.let { element -> codecContext.decodeFromJsonElement(codecContext.serializersModule.serializer<StringSource>(), element) }
                ?.let { content -> TextComponent(text = content) }
        },
        { codecContext: Json, property: JsonElement ->
            val content = codecContext.decodeFromJsonElement(
                deserializer = codecContext.serializersModule.serializer<StringSource>(),
                element = property
            )
            // Either decoder wraps the decoded text back into a TextComponent, so decoding yields
            // the same class the encoder accepts.
            TextComponent(text = content)
        }
    )
)

/**
 * Disabled carries no payload of its own. It is bound to the Empty singleton, which
 * selectSerializer matches by equality rather than by type.
 */
internal val disabledKey = ConstantValueSerializer(key = "Disabled", value = Empty.INSTANCE)

/**
 * This follows the same pattern as contentDescriptionKey, but the wrapped form keeps the action
 * under "accessibilityAction" instead of "value". A wrapper lacking that key makes the first
 * decoder return null.
 */
internal val onClickKey = createSingleChildSelector(
    subtypeName = "OnClick",
    encoder = { codecContext: Json, property: Any? ->
        codecContext.encodeToJsonElement(
            value = (property as ClickProperty).action,
            serializer = codecContext.serializersModule.serializer<AccessibilityAction<Action>>()
        )
    },
    decoders = listOf(
        { codecContext: Json, property: JsonElement ->
            (property as? JsonObject)?.get("accessibilityAction")
                ?.let { element -> codecContext.decodeFromJsonElement(codecContext.serializersModule.serializer<AccessibilityAction<Action>>(), element) }
                ?.let { action -> ClickProperty(action = action) }
        },
        { codecContext: Json, property: JsonElement ->
            val action = codecContext.decodeFromJsonElement(
                deserializer = codecContext.serializersModule.serializer<AccessibilityAction<Action>>(),
                element = property
            )
            // The decoded AccessibilityAction is rewrapped as a ClickProperty to mirror the
            // encoder's cast.
            ClickProperty(action = action)
        }
    )
)

/**
 * The payload is an OptionalValue of SemanticsBase, so its encoding may itself hold further
 * semantics properties. The wrapped form uses the "value" key.
 */
internal val optionalKey = createSingleChildSelector(
    subtypeName = "Optional",
    encoder = { codecContext: Json, property: Any? ->
        codecContext.encodeToJsonElement(
            value = (property as UnresolvedProperty).value,
            serializer = codecContext.serializersModule.serializer<OptionalValue<SemanticsBase>>()
        )
    },
    decoders = listOf(
        { codecContext: Json, property: JsonElement ->
            (property as? JsonObject)?.get("value")
                ?.let { element -> codecContext.decodeFromJsonElement(codecContext.serializersModule.serializer<OptionalValue<SemanticsBase>>(), element) }
                ?.let { value -> UnresolvedProperty(value = value) }
        },
        { codecContext: Json, property: JsonElement ->
            val value = codecContext.decodeFromJsonElement(
                deserializer = codecContext.serializersModule.serializer<OptionalValue<SemanticsBase>>(),
                element = property
            )
            // The decoded OptionalValue is wrapped back into an UnresolvedProperty.
            UnresolvedProperty(value = value)
        }
    )
)

/**
 * In the wrapped form the Role sits under the "role" key. The encoder accepts only RoleProperty.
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
                ?.let { role -> RoleProperty(role) }
        },
        { codecContext: Json, property: JsonElement ->
            val role = codecContext.decodeFromJsonElement(
                deserializer = codecContext.serializersModule.serializer<Role>(),
                element = property
            )
            // The decoded Role is wrapped back into a RoleProperty.
            RoleProperty(role)
        }
    )
)

/**
 * Serialization / deserialization support for the [SemanticsProperty]
 */
internal val semanticsPropertyKey = DiscriminatedSerializer(
    tag = "SemanticsProperty",
    selectors = listOf(contentDescriptionKey, disabledKey, onClickKey, optionalKey, roleKey),
    selectSerializer = { property: SemanticsBase ->
        when (property) {
            is TextComponent -> contentDescriptionKey
            // This branch compares with equals, not a type check, so only a value equal to
            // Empty.INSTANCE reaches disabledKey. Any other SemanticsBase falls through to the
            // else branch and throws.
            Empty.INSTANCE -> disabledKey
            is ClickProperty -> onClickKey
            is UnresolvedProperty -> optionalKey
            is RoleProperty -> roleKey
            else -> throw NoWhenBranchMatchedException()
        }
    }
)
