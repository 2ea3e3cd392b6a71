package admob

/** Fetches the current ad status. */
interface ObjectRepository {
    suspend fun fetchStatus()
}
