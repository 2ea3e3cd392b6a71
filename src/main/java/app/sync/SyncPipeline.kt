/*
 * Runs one sync step in a fixed order: prepare the int, load the session, upload a request built
 * from both with the track, send the upload, call fallback, and finally check connectivity. The
 * first failing step ends the chain with its own failure.
 */
package app.sync

import java.net.ConnectException
import kotlinx.coroutines.flow.first
import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class SyncPipeline(
    private val store: SessionStore,
    private val uploader: Uploader,
    private val prepare: IntProvider,
    private val flowProvider: Source<Boolean>,
    private val sender: Sender,
    private val fallbackSource: RemoteService,
) : Handler {

    override suspend fun handle(
        track: Track,
        attempt: Int,
        onError: (Int) -> Unit,
    ): Result<Unit> {
        val prepared = prepare()

        val processed = store.load().getOrElse { error ->
            return Result.failure(error)
        }

        val request = SyncRequest(track, prepared, processed)
        val uploaded = uploader.upload(request).getOrElse { error ->
            return Result.failure(error)
        }

        // onError is passed only to the send step. The other steps report problems solely through
        // the returned Result.
        sender.send(uploaded, onError).getOrElse { error ->
            return Result.failure(error)
        }

        // On failure, the error is logged at ERROR level only when the current logger allows that
        // level. Recover is then called before the same failure is returned, so recovery runs even
        // though this step still fails.
        fallbackSource.fallback(attempt, prepared)
            .onFailure { error ->
                val level = LogLevel.ERROR
                val tags = MessagePrefix.NoPrefix
                val message = LogTags.messageWithThrowable({ null }, error)
                Logger2.current().takeIf { it.isLoggable(level) }
                    ?.let { logger -> logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context)) }
                fallbackSource.recover()
            }
            .getOrElse { error ->
                return Result.failure(error)
            }

        // Only the first value is awaited. If it is false, the result becomes a ConnectException
        // even though the upload and send already succeeded.
        return if (flowProvider().first())
            Result.success(Unit)
        else
            Result.failure(ConnectException("Server not available"))
    }
}
