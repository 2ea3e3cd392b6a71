package app.dispatch

import app.dispatch2.ConnectModeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dispatcher for callers outside coroutines (ServerManager): each message is saved to the keyed
 * store in [scope].
 */
class RepositoryDispatcher(
    private val repository: ConnectModeRepository,
    private val scope: CoroutineScope,
) : Dispatcher {

    override fun dispatch(key: Any, message: Any) {
        scope.launch { repository.save(key, message) }
    }
}
