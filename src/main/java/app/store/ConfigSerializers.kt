package app.store

import ads.AdSource
import ads.AdSourceKind
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer

/**
 * The serializer a remote-config entry's value is read and written with: the one its kind names,
 * or, for dynamic content, a map over the (key serializer to value serializer) pair it carries, each
 * key naming a list of values (the element trees that DynamicContentResolver and the loader read).
 */
@Suppress("UNCHECKED_CAST")
internal fun AdSource.valueSerializer(): KSerializer<Any?> = when (val kind = kind) {
    is AdSourceKind.Typed -> kind.serializer
    is AdSourceKind.Serialized -> kind.serializer
    is AdSourceKind.Config -> kind.configSerializer
    is AdSourceKind.Dynamic -> when (val type = kind.type) {
        is Pair<*, *> -> MapSerializer(type.first as KSerializer<Any?>, ListSerializer(type.second as KSerializer<Any?>))
        is KSerializer<*> -> type
        else -> throw IllegalArgumentException("Unsupported dynamic type $type of remote config $id")
    }
} as KSerializer<Any?>
