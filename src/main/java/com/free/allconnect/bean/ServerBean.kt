/*
 * Holds one server entry as JSON-mapped fields plus local ping and premium values, and serves as a
 * server-list row. Equality and hashing use the host alone. The country code picks a flag
 * drawable, with a fallback when binding throws. Companion extensions on a Json instance convert
 * one bean or a list to and from strings.
 */
package com.free.allconnect.bean

import android.widget.ImageView
import app.resources.DrawableResolver
import image.ImageBinder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLog

/**
 * Every field has a default, so JSON that lacks any key still decodes.
 */
@Serializable
data class ServerBean (
    @SerialName("load")
    var load: Int = 0,
    @SerialName("country")
    var country : String = "",
    @SerialName("country_name")
    var countryName : String = "",
    @SerialName("alisa_name")
    var aliaName : String = "",
    @SerialName("host")
    var host : String = "",
    @SerialName("password")
    var password : String = "",
    @SerialName("seeds")
    var seeds : String = "",
    var pingTime : Long = 0,
    var isPremium : Boolean = false,
) : com.chad.library.adapter.base.entity.MultiItemEntity {

    /** Server rows are view type 1 of the server list (country headers are 0). */
    override fun getItemType(): Int = 1

    // Servers are identified by host only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ServerBean
        if (host != other.host) return false
        return true
    }

    override fun hashCode(): Int {
        // This matches equals, so beans with the same host but different load collapse to one
        // entry in sets or maps.
        return host.hashCode()
    }

    fun inflateCountryFlag(target: ImageView){
        val drawableResolver = DrawableResolver(target.context)
        try {
            // An unknown country code or a binding failure throws here and falls back to the
            // default flag.
            ImageBinder.bind(target, drawableResolver.getDrawableId(country))
        } catch (e : Exception){
            AppLog.error(e)
            target.setImageResource(drawableResolver.defaultDrawableId)
        }
    }
    companion object {
        fun Json.encodeToString(entity: ServerBean): String {
            return encodeToString(serializer(), entity)
        }

        fun Json.encodeToString(data: List<ServerBean>): String {
            // ListSerializer wraps the bean serializer, so the output is a JSON array.
            return encodeToString(ListSerializer(serializer()), data)
        }

        fun Json.decode(data: String): ServerBean {
            return decodeFromString(data)
        }

        fun Json.decodeList(data: String): List<ServerBean> {
            // The element type comes from the declared return type.
            return decodeFromString(data)
        }

    }
}
