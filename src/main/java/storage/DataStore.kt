package storage

/**
 * Source of the auth token the VPN service is started with.
 */
interface DataStore {
    suspend fun fetchAuthToken(): Result<String>
}
