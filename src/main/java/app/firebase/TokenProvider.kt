package app.firebase

/** The Firebase installation auth token of this app instance (see app.analytics2.InstallationIdFetcher). */
interface TokenProvider {
    suspend fun getToken(): Result<String>
}
