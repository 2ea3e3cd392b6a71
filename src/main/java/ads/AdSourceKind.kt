package ads

import kotlinx.serialization.KSerializer

/**
 * How the config of an [AdSource] is read: through a typed serializer, a serialized envelope,
 * a config serializer, or a dynamic content type.
 */
sealed class AdSourceKind {

    data class Typed(val serializer: KSerializer<*>) : AdSourceKind()

    data class Serialized(val serializer: KSerializer<*>) : AdSourceKind()

    data class Config(val configSerializer: KSerializer<*>) : AdSourceKind()

    data class Dynamic(val type: Any) : AdSourceKind()
}
