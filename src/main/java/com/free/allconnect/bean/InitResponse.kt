package com.free.allconnect.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The decoded init payload (downloaded or the bundled server_files asset): regular and VIP server
 * lists, the default picks per group, the TCP/UDP ports and the connect modes per region.
 */
@Serializable
data class InitResponse(
    @SerialName("servers")
    val servers: List<ServerBean> = emptyList(),
    @SerialName("vip_servers")
    val vipServerList: List<ServerBean> = emptyList(),
    @SerialName("default_server2")
    val defaultServers: Map<String, List<String>> = emptyMap(),
    @SerialName("tcp")
    val tcpPorts: List<Int> = emptyList(),
    @SerialName("udp")
    val udpPorts: List<Int> = emptyList(),
    @SerialName("auto_mode")
    private val autoModes: Map<String, List<String>>? = null,
) {
    /**
     * Connect modes per region ("ALL" = every region). The modes of every region get "SUPER"
     * after "IKEv2", and "TCP" + "UDP" are joined into "OPEN".
     */
    val autoModeMap: Map<String, List<String>>?
        get() = autoModes?.let { modes ->
            modes.keys.fold(modes) { acc, key ->
                InitResponseKt.replace(acc, key) { InitResponseKt.addJaltaZo(InitResponseKt.joinOpenVPN(it)) }
            }
        }

    companion object {
        /** Decodes the init payload JSON. */
        fun decade(json: Json, data: String): InitResponse = json.decodeFromString(serializer(), data)
    }
}
