/*
 * Converts an AdMob placement configuration to and from JSON shaped as
 * {"admob":{"placements":[{"name":...,"units":[...]}]}}. Decoding walks the placements array and
 * copies each unit list into the field chosen by its ad type. Encoding always writes one placement
 * per ad type in a fixed order. Both directions reject formats other than JSON.
 */
package app.admob

import advertising.AdMobPlacementConfig
import advertising.AdType
import advertising.AdUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.putJsonArray

internal class AdMobConfigSerializer : KSerializer<AdMobPlacementConfig> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("admob")


    override fun deserialize(decoder: Decoder): AdMobPlacementConfig {
        // A JsonDecoder is required because the input is read as a JsonElement tree rather than
        // field by field.
        if (decoder !is JsonDecoder) throw SerializationException("This class can be loaded only by JSON")

        val root = decoder.decodeJsonElement()
        // The root must be an object with exactly one key; if that key is not "admob", every list
        // stays empty.
        if (root !is JsonObject) throw SerializationException("Only json objects are supported")
        if (root.size != 1) throw SerializationException("Only single child supported")
        root.entries.first()

        // Starts empty and is replaced by a copy for each placement, so a later placement with the
        // same type overwrites an earlier one.
        var config = AdMobPlacementConfig(emptyList(), emptyList(), emptyList())
        root["admob"]
            ?.jsonObject
            ?.get("placements")
            ?.jsonArray
            ?.forEach { placement ->
                val typeJson = decoder.json
                // A placement without "name" is skipped; a placement that is not an object makes
                // jsonObject throw.
                val type = placement.jsonObject["name"]
                    ?.let { typeJson.decodeFromJsonElement<AdType>(it) }
                    ?: return@forEach
                val unitsJson = decoder.json
                // A missing "units" key gives an empty list; the placement is still applied.
                val units = placement.jsonObject["units"]
                    ?.let { unitsJson.decodeFromJsonElement<List<AdUnit>>(it) }
                    ?: emptyList()
                config = when (type) {
                    AdType.FULLSCREEN_AD -> config.copy(fullScreenAds = units)
                    AdType.NATIVE_BANNER_AD -> config.copy(nativeBannerAds = units)
                    AdType.BANNER_AD -> config.copy(bannerAds = units)
                }
            }

        return config
    }

    override fun serialize(encoder: Encoder, value: AdMobPlacementConfig) =
        writeConfig(encoder, value)

    fun writeConfig(encoder: Encoder, config: AdMobPlacementConfig) {
        if (encoder !is JsonEncoder)
            throw SerializationException("This class can be loaded only by JSON")
        // Always yields three entries, even for empty lists; for example, having no banner units
        // still writes a BANNER_AD placement with an empty units array.
        val placements =
            config.encodePlacements(encoder)
        val admob = JsonObject(mapOf("placements" to placements))
        encoder.encodeJsonElement(JsonObject(mapOf("admob" to admob)))
    }

    private fun encodePlacement(units: List<AdUnit>, adType: AdType, encoder: JsonEncoder):
            JsonObject =
        buildJsonObject {
            put("name", encoder.json.encodeToJsonElement(adType))
            putJsonArray("units") {
                units.forEach { unit ->
                    add(encoder.json.encodeToJsonElement(unit))
                }
            }
        }

    /**
     * The order is fullscreen, native banner, then banner; decoding does not depend on this order.
     */
    private fun AdMobPlacementConfig.encodePlacements(encoder: JsonEncoder) =
        listOf(
            AdType.FULLSCREEN_AD to fullScreenAds,
            AdType.NATIVE_BANNER_AD to nativeBannerAds,
            AdType.BANNER_AD to bannerAds
        )
            .map { (type, units) ->
                encodePlacement(units, type, encoder)
            }
            .let { JsonArray(it) }
}
