package app.config4

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import app.datastore.RequestType
import config.DataConfig

/**
 * The persisted keyed stores of [config]: one DataStore per registered service, in the file named
 * by its tag, read and written through [AdapterConfigWrapper]. A file is opened by one DataStore
 * only, shared by every repository of the process.
 */
class ConfigRepository(private val config: DataConfig) {

    /** The store registered under the key of [request]; fails when no service has that key. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> fetch(request: RequestType<T>): DataStore<T> {
        val service = config.services.firstOrNull { it.messageService == request.key }
            ?: throw IllegalArgumentException("no store registered for ${request.key}")
        val file = config.context.dataStoreFile(service.tag)
        return synchronized(stores) {
            stores.getOrPut(file.absolutePath) {
                DataStoreFactory.create(serializer = AdapterConfigWrapper(service), produceFile = { file })
            }
        } as DataStore<T>
    }

    private companion object {
        val stores = HashMap<String, DataStore<Any?>>()
    }
}
