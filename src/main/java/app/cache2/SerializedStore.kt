/*
 * Converts values to and from UTF-8 JSON bytes with kotlinx.serialization, using one serializer
 * for every value. Each conversion runs in the given coroutine context.
 */
package app.cache2

import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SerializedStore(
    private val serializer: Json,
    private val store: KSerializer<Any>,
    private val dispatcher: CoroutineContext = EmptyCoroutineContext
) : ByteCodec {

    /** For a serializer of any stored type: every value given to this codec must be of that type. */
    @Suppress("UNCHECKED_CAST")
    constructor(serializer: Json, store: KSerializer<*>) : this(serializer, store as KSerializer<Any>)

    override suspend fun transform(value: Any): Any {
        // With the default empty context, withContext adds nothing, so encoding runs on the
        // caller's dispatcher.
        return withContext(dispatcher) {
            val json = serializer.encodeToString(store, value)
            json.encodeToByteArray()
        }
    }

    override suspend fun decode(bytes: ByteArray): Any {
        return withContext(dispatcher) {
            // decodeToString replaces malformed UTF-8 with replacement characters instead of
            // throwing. JSON that does not match the serializer makes decodeFromString throw.
            val json = bytes.decodeToString()
            serializer.decodeFromString(store, json)
        }
    }
}
