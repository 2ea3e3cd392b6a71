package app.firebase

/** The Firebase installation id (FID) of this app instance (see app.analytics2.InstallationIdFetcher). */
interface FidProvider {
    suspend fun getFid(): Result<String>
}
