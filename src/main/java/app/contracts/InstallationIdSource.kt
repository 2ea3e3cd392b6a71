package app.contracts

/**
 * The installation id of the app and its auth token.
 */
interface InstallationIdSource {
    suspend fun fetchToken(): Result<String>

    suspend fun fetchId(): Result<String>
}
