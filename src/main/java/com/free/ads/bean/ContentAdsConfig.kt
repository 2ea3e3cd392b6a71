/*
 * Remote ad settings: a status flag and an optional ad list, read and written as JSON by a
 * caller-supplied Json codec.
 */
package com.free.ads.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ContentAdsConfig(
    @SerialName("app_status")
    var appStatus:Int=APP_STATUS_NORMAL,
    @SerialName("ads_list")
    var adsList:List<ContentAdsBean>?=null
){
    companion object{
        const val APP_STATUS_NORMAL=0
        const val APP_STATUS_PAUSED_STILL_CAN_USE=1
        const val APP_STATUS_PAUSED=2
        /**
         * Malformed input throws; absent keys take the defaults above.
         */
        fun decode(codec: Json, string: String):ContentAdsConfig{
            return codec.decodeFromString(string)
        }

        fun encodeToString(codec: Json, contentAdsConfig: ContentAdsConfig): String{
            return codec.encodeToString(contentAdsConfig)
        }
    }
}
