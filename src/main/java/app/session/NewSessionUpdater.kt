package app.session

import kotlinx.coroutines.flow.Flow

/** The session flag the splash passes on when ads must be initialized (AdInitRequiredMsg). */
fun interface NewSessionUpdater {
    operator fun invoke(): Flow<Boolean>
}
