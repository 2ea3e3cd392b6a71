package listutil

import app.server2.Server
import app.server2.isValid

/**
 * The list as the tabs show it: servers without a host are left out, and a host appears once.
 */
fun List<Server>.prepareList(): List<Server> = filter { it.isValid }.distinctBy { it.host }

/**
 * Brings the used-before servers up to date with a newly received list of one kind (VIP when
 * premium is true, regular otherwise): entries of that kind take the received data for their
 * host, or are dropped when the host is no longer listed; entries of the other kind stay. The
 * result is handed to store.
 */
fun applyListUpdate(
    current: List<Server>,
    received: List<Server>,
    premium: Boolean,
    store: (List<Server>) -> Unit,
) {
    val byHost = received.associateBy { it.host }
    val updated = current.mapNotNull { server ->
        if (server.isPremium == premium) byHost[server.host] else server
    }
    if (updated != current) {
        store(updated)
    }
}
