package admob

/** Fetches the current ad status from the second source. */
interface OtherObjectRepository {
    suspend fun fetchStatus()
}
