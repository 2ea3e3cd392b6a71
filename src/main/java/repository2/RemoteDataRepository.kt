package repository2

import app.cache.CacheEntry
import sa.IpFetcher
import app.mapping2.ModelMapper
import app.provider.ClientProvider
import app.repository.Repository
import app.state4.StateStore
import kotlinx.datetime.Instant
import app.singleton2.IpInfo
import kotlinx.coroutines.Dispatchers
import ipdata.IpData
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import logging.log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

private class RemoteDataRepository(
    private val localSource: ClientProvider,
    private val stateHolder: StateStore,
    private val remoteSources: List<IpFetcher>,
    private val context: CoroutineContext
) : Repository {

    /**
     * last() throws NoSuchElementException on an empty flow, so at least one source is required.
     */
    init {
        // Throw an exception if no remote sources are provided
        require(remoteSources.isNotEmpty()) { "At least one remote source should be specified" }
    }

    /**
     * Tries the remote sources in order until one succeeds, then maps its data and stores it in the state holder.
     */
    private suspend fun fetchFromRemoteSources(): Result<Unit> = withContext(context) {
        // Sources are asked lazily, so those after the first success are never fetched.
        combineSources()
            .transformWhile { ipResponse ->
                emit(ipResponse)
                // The result is emitted before the check, so last() yields the first success, or
                // the final failure when every source fails.
                ipResponse.isFailure // Stop after the first source that succeeds
            }
            .last()
            .onSuccess { fetchedIpData ->
                val logger = Logger2.current()
                // The check skips building the prefix and message when debug logging is off.
                if (logger.isLoggable(LogLevel.DEBUG)) {
                    val prefix = MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this@RemoteDataRepository))
                    logger.log(LogLevel.DEBUG, prefix, LogMessage.Text("Loaded $fetchedIpData"))
                }

                // Map fetched data to our domain model and store it in the state holder
                val ipInfo = ModelMapper.map(fetchedIpData)

                // Throws ClassCastException if the local source returns anything other than a
                // Instant.
                val cacheEntry = CacheEntry.create(ipInfo, localSource.invoke() as Instant)
                // Runs only on success; after a total failure the stored state is left unchanged.
                stateHolder.dispatch(cacheEntry)
            }
            .map { }
    }

    /**
     * Loads data from the remote sources into the state holder.
     */
    override suspend fun refresh(): Result<Unit> {
        val logger = Logger2.current()
        if (logger.isLoggable(LogLevel.DEBUG)) {
            val prefix = MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this))
            logger.log(LogLevel.DEBUG, prefix, LogMessage.Text("load"))
        }
        return fetchFromRemoteSources()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getData(): Flow<CacheEntry<IpInfo>?> {
        return stateHolder.getState() as Flow<CacheEntry<IpInfo>?> // State kept by the state holder
    }

    /**
     * Asks each remote source in turn, logging the failures.
     */
    private fun combineSources(): Flow<Result<IpData>> = remoteSources.asFlow().map { fetcher ->
        val result = fetcher.fetch()  // Ask the source for its data.
        // A failure is only logged here and still emitted, so the next source is tried.
        result.onFailure { error ->
            val messageFactory = LogTags.messageWithThrowable({ _: LogContext -> null }, error)
            val logger = Logger2.current()
            if (logger.isLoggable(LogLevel.ERROR)) {
                val prefix = MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this@RemoteDataRepository))
                logger.log(LogLevel.ERROR, prefix, messageFactory(logger.context))
            }
        }
        result // Emit the result.
    }
}

/**
 * The IP-info repository over the given lookup services, asked in list order.
 */
fun Repository.Companion.create(
    localSource: ClientProvider,
    stateHolder: StateStore,
    remoteSources: List<IpFetcher>,
): Repository = RemoteDataRepository(localSource, stateHolder, remoteSources, Dispatchers.IO)
