package com.free.base.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The answer of the ipinfo-style IP lookup: the public address and where it is; [loc] is "lat,lon".
 */
@Serializable
data class IPBean(
    val ip: String = "",
    val city: String = "",
    val region: String = "",
    val country: String = "",
    val loc: String = "",
    val postal: String = "",
) {
    companion object {
        @JvmStatic
        fun fromJson(json: Json, text: String): IPBean = json.decodeFromString(serializer(), text)

        @JvmStatic
        fun toJson(json: Json, bean: IPBean): String = json.encodeToString(serializer(), bean)
    }
}
