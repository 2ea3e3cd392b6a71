package app.ads.config

import errors.AdError2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Per-place ad load results of the legacy stack. SyncAdLoader writes [LoadEvent]s through
 * [EventDispatcher]; readers get them as [state] or as [updates] (available / unavailable).
 */
interface Settings2 {
    interface Event

    sealed class LoadEvent : Event {
        abstract val adPlaceId: String

        data class Success(override val adPlaceId: String) : LoadEvent()

        data class Failure(override val adPlaceId: String, val error: AdError2) : LoadEvent()
    }

    sealed class Update {
        abstract val placement: String

        data class Available(override val placement: String) : Update()

        data class Unavailable(val error: Throwable, override val placement: String) : Update()
    }

    val state: Flow<Event>

    fun updates(): Flow<Update> = state.filterIsInstance<LoadEvent>().map {
        when (it) {
            is LoadEvent.Success -> Update.Available(it.adPlaceId)
            is LoadEvent.Failure -> Update.Unavailable(it.error, it.adPlaceId)
        }
    }
}
