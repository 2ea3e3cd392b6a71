package ads.source

import kotlinx.serialization.KSerializer

/**
 * The kinds of [ads.AdSourceKind], reachable under this package's name (nested classes can't be
 * reached through a typealias).
 */
object AdSourceKind {

    fun Typed(serializer: KSerializer<*>): ads.AdSourceKind = ads.AdSourceKind.Typed(serializer)

    fun Serialized(serializer: KSerializer<*>): ads.AdSourceKind = ads.AdSourceKind.Serialized(serializer)

    fun Config(configSerializer: KSerializer<*>): ads.AdSourceKind = ads.AdSourceKind.Config(configSerializer)

    fun Dynamic(type: Any): ads.AdSourceKind = ads.AdSourceKind.Dynamic(type)
}
