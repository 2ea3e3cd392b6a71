package app.remoteconfig

import kotlinx.serialization.KSerializer

/** How a [ConfigEntry]'s config is read, under this package's name (see [ads.AdSourceKind]). */
object ConfigFormat {

    fun Serialized(serializer: KSerializer<*>): ads.AdSourceKind = ads.AdSourceKind.Serialized(serializer)
}
