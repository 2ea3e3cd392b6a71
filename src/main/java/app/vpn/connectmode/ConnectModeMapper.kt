/*
 * Maps config strings to ConnectMode values and turns a region-keyed map of mode strings into an
 * OptionSource.Conditional. buildServerGroups pairs each region's parsed modes with a Locale2 for
 * that key, and pairs the ALL entry with IdentityMarker.INSTANCE.
 */
package app.vpn.connectmode

import app.connectmode.ConnectMode
import app.condition2.Locale2
import logging.AppLog
import app.outcome.IdentityMarker
import app.outcome.wrapWith
import app.resolve.OptionSource

fun modeToLabel(mode: ConnectMode): String {
    return when (mode) {
        ConnectMode.AUTO -> ""
        ConnectMode.IKE_V2 -> ""
        ConnectMode.OPEN_VPN_ALL -> ""
        ConnectMode.OPEN_VPN_UDP -> ""
        ConnectMode.OPEN_VPN_TCP -> ""
        ConnectMode.SUPER_PROTO -> ""
        ConnectMode.INVALID -> ""
    }
}

private fun parseModes(list: List<String>): List<ConnectMode> {
    return list.map { it.parseConnectMode() }
}

fun Map<String, List<String>>.buildServerGroups(): OptionSource.Conditional<List<ConnectMode>> {
    // getValue("ALL") below throws NoSuchElementException when the map has no ALL key, so callers
    // must include one.
    val group = filterKeys { it != "ALL" }
        .map { entry ->
            wrapWith(
                parseModes(entry.value),
                Locale2(entry.key),
            )
        }

    // modes under the "ALL" key are paired with the marker that stands for every region
    val option = wrapWith(parseModes(getValue("ALL")), IdentityMarker.INSTANCE)

    // The ALL pairing goes last. For example, {"US": ["UDP"], "ALL": ["AUTO"]} yields
    // [OPEN_VPN_UDP] with Locale2("US"), then [AUTO] with the marker.
    return OptionSource.Conditional(group + option)
}

fun List<ConnectMode>.toLabels(): List<String> {
    return map { modeToLabel(it) }
}

fun String.parseConnectMode(): ConnectMode {
    return when (this) {
        "SUPER" -> ConnectMode.SUPER_PROTO
        "IKEv2" -> ConnectMode.IKE_V2
        "OPEN" -> ConnectMode.OPEN_VPN_ALL
        "UDP" -> ConnectMode.OPEN_VPN_UDP
        "TCP" -> ConnectMode.OPEN_VPN_TCP
        "AUTO" -> ConnectMode.AUTO
        else -> {
            // Matching is case-sensitive, so "ikev2" lands here. It is logged and mapped to
            // INVALID rather than thrown, so one bad entry does not abort the whole list.
            AppLog.error(
                IllegalArgumentException("Invalid connect mode $this"),
            )
            ConnectMode.INVALID
        }
    }
}
