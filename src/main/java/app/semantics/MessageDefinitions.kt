/*
 * Defines how each action type is read from and written to JSON, and joins them into one
 * discriminated serializer for Action. Every action type has a selector with an encoder and a list
 * of decoders. Action types that hold a single value accept either an object with a named field or
 * the bare value. The state-update and clear-state types also register a second selector that
 * reads the state reference from a key or text form. The final serializer, msgFactory, lists every
 * selector for decoding, but picks only the primary selector of each type when encoding.
 */
package app.semantics

import app.action.Action
import app.action.CombinedMsgFactory
import app.action.OnButtonClicked
import app.action.OnClearDynamicStateValue
import app.action.OnCustomEvent
import app.action.OnNavigateToDeeplink
import app.action.OnUpdateDynamicStateBooleanValue
import app.action.OnUpdateDynamicStateStringValue
import app.json.unquote
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import selectors.DiscriminatedSerializer
import selectors.createSingleChildSelector
import selectors.createTypedSelector
import selectors.createValued
import selectors.singleChild
import selectors.textSerializer
import selectors.valuedKeyed
import app.text.StringSource

/**
 * Encodes a CombinedMsgFactory as the plain list of its factories, with no wrapper object. The
 * first decoder returns null unless the node is an object with a "value" field, and then decodes
 * that field as a list of actions. The second decoder decodes the whole node as a list of actions.
 */
val combinedType =
    DiscriminatedSerializer(
        tag = "Combined",
        descriptor = buildClassSerialDescriptor("Combined"),
        encoder = { ctx, value ->
            val castValue = value as CombinedMsgFactory
            ctx.encodeToJsonElement<List<Action>>(castValue.factories)
        },
        decoders = listOf(
            { ctx, node ->
                (node as? JsonObject)
                    ?.get("value")
                    ?.let { valuesNode ->
                        CombinedMsgFactory(
                            ctx.decodeFromJsonElement<List<Action>>(valuesNode)
                        )
                    }
            },
            { ctx, node ->
                CombinedMsgFactory(
                    ctx.decodeFromJsonElement<List<Action>>(node)
                )
            }

        ),
        // A bare array is read as a combined action
        condition = { _, node -> node is JsonArray }
    )

/**
 * Encodes only the button name as a StringSource. On decoding, the node is either an object whose
 * "name" field holds the StringSource, or the StringSource itself. For an object without "name",
 * the first decoder returns null rather than failing.
 */
val buttonClickedType = createSingleChildSelector(
    subtypeName = "OnButtonClicked",
    encoder = { ctx, value ->
        ctx.encodeToJsonElement<StringSource>((value as OnButtonClicked).name)
    },
    decoders = listOf(
        { ctx, node ->
            (node as? JsonObject)
                ?.get("name")
                ?.let { nameNode ->
                    OnButtonClicked(
                        ctx.decodeFromJsonElement<StringSource>(nameNode)
                    )
                }
        },
        { ctx, node ->
            OnButtonClicked(
                ctx.decodeFromJsonElement<StringSource>(node)
            )
        }
    )
)

/**
 * Uses the same two shapes as the button-click selector, an object with "name" or the bare
 * StringSource, but builds an OnCustomEvent.
 */
val customEventType = createSingleChildSelector(
    subtypeName = "OnCustomEvent",
    encoder = { ctx, value ->
        ctx.encodeToJsonElement<StringSource>((value as OnCustomEvent).name)
    },
    decoders = listOf(
        { ctx, node ->
            (node as? JsonObject)
                ?.get("name")
                ?.let { nameNode ->
                    OnCustomEvent(
                        ctx.decodeFromJsonElement<StringSource>(nameNode)
                    )
                }
        },
        { ctx, node ->
            OnCustomEvent(
                ctx.decodeFromJsonElement<StringSource>(node)
            )
        }
    )
)

/**
 * Reads and writes the deeplink through the "link" field instead of "name". Otherwise it accepts
 * the same object or bare shapes as the other single-value selectors.
 */
val deeplinkType = createSingleChildSelector(
    subtypeName = "OnNavigateToDeeplink",
    encoder = { ctx, value ->
        ctx.encodeToJsonElement<StringSource>((value as OnNavigateToDeeplink).link)
    },
    decoders = listOf(
        { ctx, node ->
            (node as? JsonObject)
                ?.get("link")
                ?.let { linkNode ->
                    OnNavigateToDeeplink(
                        ctx.decodeFromJsonElement<StringSource>(linkNode)
                    )
                }
        },
        { ctx, node ->
            OnNavigateToDeeplink(
                ctx.decodeFromJsonElement<StringSource>(node)
            )
        }
    )
)

/**
 * Reads and writes through the class's own generated serializer, so the JSON fields follow
 * OnUpdateDynamicStateBooleanValue's declared properties. The key-form selector below takes the
 * reference from the key and decodes the node as a Boolean.
 */
val booleanStateType =
    createTypedSelector(
        "OnUpdateBooleanState",
        OnUpdateDynamicStateBooleanValue.serializer()
    )

// Also accepts the key form "OnUpdateBooleanState(<ref>)"
private val booleanStateTypes = arrayOf(
    booleanStateType,
    singleChild(
        tag = "OnUpdateBooleanState(ref)",
        encoder = { _, _ ->
            buildJsonObject { }
        },
        decoders = listOf(
            { ctx, ref, node ->
                OnUpdateDynamicStateBooleanValue(
                    ref.unquote(),
                    ctx.decodeFromJsonElement<Boolean>(node)
                )
            }
        ),
        createValued("OnUpdateBooleanState(", ")")
    )
)

/**
 * Mirrors the Boolean state selector for string values. In the key form, the node must decode as a
 * String, and the reference captured from the key is passed through unquote.
 */
val stringStateType =
    createTypedSelector(
        "OnUpdateStringState",
        OnUpdateDynamicStateStringValue.serializer()
    )

// Also accepts the key form "OnUpdateStringState(<ref>)"
private val stringStateTypes = arrayOf(
    stringStateType,
    singleChild(
        tag = "OnUpdateStringState(ref)",
        encoder = { _, _ ->
            buildJsonObject { }
        },
        decoders = listOf(
            { ctx, ref, node ->
                OnUpdateDynamicStateStringValue(
                    ref.unquote(),
                    ctx.decodeFromJsonElement<String>(node)
                )
            }
        ),
        createValued("OnUpdateStringState(", ")")
    )
)

/**
 * Unlike the other single-value selectors, the reference is a plain String rather than a
 * StringSource. It can come from an object's "ref" field or from the bare string.
 */
val clearStateType = createSingleChildSelector(
    subtypeName = "OnClearState",
    encoder = { ctx, value ->
        ctx.encodeToJsonElement<String>((value as OnClearDynamicStateValue).ref)
    },
    decoders = listOf(
        { ctx, node ->
            (node as? JsonObject)
                ?.get("ref")
                ?.let { refNode ->
                    OnClearDynamicStateValue(ctx.decodeFromJsonElement<String>(refNode))
                }
        },
        { ctx, node ->
            OnClearDynamicStateValue(ctx.decodeFromJsonElement<String>(node))
        }
    )
)

// Also accepts the text form "OnClearState(<ref>)"
private val clearStateTypes = arrayOf(
    clearStateType,
    textSerializer<OnClearDynamicStateValue>(
        tag = "OnClearState",
        encoder = { _, _ -> "" },
        decoder = { _, ref -> OnClearDynamicStateValue(ref) },
        valuedKeyed("OnClearState(", ")")
    )
)

/**
 * The spread arrays add both the primary and the alternate selectors of each state type, so
 * decoding can recognise all forms. selectSerializer maps each value only to its primary selector,
 * so encoding never produces the key or text forms. The when has no else branch, so adding an
 * Action subtype needs a branch here and a selector in the list.
 */
val msgFactory =
    DiscriminatedSerializer<Action>(
        tag = "MsgFactory",
        selectors = listOf(
            combinedType,
            buttonClickedType,
            customEventType,
            deeplinkType,
            *booleanStateTypes,
            *stringStateTypes,
            *clearStateTypes
        ),
        selectSerializer = { value ->
            when (value) {
                is CombinedMsgFactory -> combinedType
                is OnButtonClicked -> buttonClickedType
                is OnCustomEvent -> customEventType
                is OnNavigateToDeeplink -> deeplinkType
                is OnUpdateDynamicStateBooleanValue -> booleanStateType
                is OnUpdateDynamicStateStringValue -> stringStateType
                is OnClearDynamicStateValue -> clearStateType
            }
        }
    )
