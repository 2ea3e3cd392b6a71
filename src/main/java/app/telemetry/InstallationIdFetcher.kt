/*
 * Fetches the Firebase Installations token and ID and logs each outcome through one shared
 * extension before handing the Result back. Each fetch method runs logFetchResult on the fetcher's
 * Result and passes lambdas that build the log text only once a logger accepts the level.
 * Successes log at DEBUG and failures at WARN, each tagged with this class.
 */
package app.telemetry

import app.analytics2.InstallationIdFetcher as FirebaseInstallationIdFetcher
import app.contracts.InstallationIdSource
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.MessagePrefix
import logging.LogTags

/*
 * Implementation of [InstallationIdSource] which fetches the Firebase Installations ID and token
 * from [FirebaseInstallationIdFetcher] and logs the outcome. The [Result] of the fetch is returned
 * unchanged.
 */
class InstallationIdFetcher(
	private val installationIdFetcher: FirebaseInstallationIdFetcher,
) : InstallationIdSource {

	override suspend fun fetchToken(): Result<String> =
		with(installationIdFetcher.getToken()) {
			logFetchResult(
				successMessage = { _ -> { LogMessage.Text("successfully received Firebase Installations token") } },
				failureMessage = { "an error occurred during Firebase Installations token fetching" }
			)
		}

	override suspend fun fetchId(): Result<String> =
		with(installationIdFetcher.getId2()) {
			// Unlike the token message, this one puts the fetched ID value into the log text.
			logFetchResult(
				successMessage = { id -> { LogMessage.Text("successfully received Firebase Installations ID: $id") } },
				failureMessage = { "an error occurred during Firebase Installations ID fetching" }
			)
		}

	/**
	 * Log whether the installations ID or token fetch succeeded
	 */
	private inline fun <T> Result<T>.logFetchResult(
		successMessage: (T) -> (LogContext) -> LogMessage,
		noinline failureMessage: (LogContext) -> String
	): Result<T> {
		// A Result is either a success or a failure, so exactly one of the two blocks below logs.
		if (isSuccess) {
			// On success getOrNull returns the held value, so the cast only restores the type T.
			@Suppress("UNCHECKED_CAST")
			val message = successMessage(getOrNull() as T)
			// The message lambda runs only if the current logger accepts DEBUG, so no text is
			// built when that level is off.
			val logger = Logger2.current().takeIf { it.isLoggable(LogLevel.DEBUG) }
			if (logger != null) {
				logger.log(
					LogLevel.DEBUG,
					MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this@InstallationIdFetcher)),
					message(logger.context)
				)
			}
		}
		val error = exceptionOrNull()
		if (error != null) {
			// The failure text and the exception are combined into one function that gets the
			// logger's context.
			val message = LogTags.messageWithThrowable(failureMessage, error)
			val logger = Logger2.current().takeIf { it.isLoggable(LogLevel.WARN) }
			if (logger != null) {
				logger.log(
					LogLevel.WARN,
					MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this@InstallationIdFetcher)),
					message(logger.context)
				)
			}
		}
		return this
	}
}
