package app.repository

import kotlinx.coroutines.flow.Flow

/**
 * The auth token of the current subscription: for its first purchase, or for the app alone when
 * there is none; a new token each time the purchases change.
 */
interface AuthRepository {
    fun tokens(): Flow<String>

    companion object
}
