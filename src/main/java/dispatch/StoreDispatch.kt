package dispatch

import domain.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import messages.Msg
import messages.StoreKey

/** Applies a message to the state kept under a key and returns once it is stored. */
fun interface Cache {
    suspend operator fun invoke(key: StoreKey, message: Msg)

    companion object {
        fun create(repository: Repository): Cache = Cache { key, message ->
            repository.reduce(key, message)
        }
    }
}

/** The state kept under a key, with every later change. */
fun interface CacheStore {
    operator fun invoke(key: StoreKey): Flow<Any?>

    companion object {
        fun create(repository: Repository): CacheStore = CacheStore { key -> repository.observe(key) }
    }
}

/** Sends a message to the state kept under a key without waiting: the update runs in a scope. */
fun interface CacheManager {
    operator fun invoke(key: StoreKey, message: Msg): Job

    companion object {
        fun create(repository: Repository, coroutineScope: CoroutineScope): CacheManager =
            CacheManager { key, message -> coroutineScope.launch { repository.reduce(key, message) } }
    }
}
