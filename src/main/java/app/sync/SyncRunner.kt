/*
 * Delegates each invocation to a single sync call on the session store.
 */
package app.sync

class SyncRunner(
    private val source: SessionStore,
) : Transform<Unit> {

    override suspend fun invoke() {
        syncOnce()
    }

    suspend fun syncOnce() {
        source.sync()
    }
}
