package data

import app.datastore.RequestType
import app.request.DataFlowLoader
import domain.Repository
import kotlinx.coroutines.flow.Flow
import messages.Msg
import messages.StoreKey

/** The [Repository] kept in the persisted stores that [dataFlowLoader] reads and updates. */
fun Repository.Companion.createRepository(dataFlowLoader: DataFlowLoader): Repository =
    DataFlowRepository(dataFlowLoader)

private class DataFlowRepository(private val loader: DataFlowLoader) : Repository {

    /**
     * Stores what [message] makes of the current state. A store cannot hold null, so a message
     * giving null leaves the state as it was.
     */
    override suspend fun reduce(key: StoreKey, message: Msg): Any? {
        loader.sendAndAccept(RequestType<Any>(key)) { state -> message(state) ?: state }
        return Unit
    }

    override fun observe(key: StoreKey): Flow<Any?> = loader.observeData(RequestType<Any>(key))
}
