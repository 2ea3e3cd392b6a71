/*
 * Fetches the remote config first. It then loads the state list only when the validator passes,
 * using an empty list otherwise, and returns both together in one FetchResult.
 */
package app.sync

class DataFetcher(
    private val listProvider: Loader<List<State>>,
    private val predicate: Validator,
    private val source: RemoteService,
) : Provider<FetchResult> {

    override suspend fun invoke(): FetchResult {
        return fetch()
    }

    suspend fun fetch(): FetchResult {
        val config = source.config()
        val list = when {
            predicate() -> listProvider()
            else -> emptyList()
        }
        return FetchResult(config, list)
    }
}
