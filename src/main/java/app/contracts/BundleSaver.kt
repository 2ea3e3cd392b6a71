package app.contracts

import analytics.Event

/**
 * Logs an analytics [Event] as a bundle of its params.
 */
fun interface BundleSaver {
    suspend fun saveBundle(event: Event)
}
