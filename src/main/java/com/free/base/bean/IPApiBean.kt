/*
 * Every field has a default, so a reply that lacks a key still decodes with that default. The
 * caller passes the Json instance, and its settings decide how decoding behaves.
 */
package com.free.base.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The answer of the ip-api-style IP lookup: [query] is the public address.
 */
@Serializable
data class IPApiBean(
    val query: String = "",
    val city: String = "",
    val regionName: String = "",
    val countryCode: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
) {
    companion object {
        @JvmStatic
        fun fromJson(json: Json, text: String): IPApiBean = json.decodeFromString(serializer(), text)

        @JvmStatic
        fun toJson(json: Json, bean: IPApiBean): String = json.encodeToString(serializer(), bean)
    }
}
