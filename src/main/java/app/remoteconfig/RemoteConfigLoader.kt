/*
 * Runs the session's load as this performer's suspending action.
 */
package app.remoteconfig

import app.session2.Session

internal class RemoteConfigLoader(private val source: Session) : SuspendPerformer {
    override suspend fun perform() = source.load()
}
