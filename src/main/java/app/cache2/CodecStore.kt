/*
 * Adds encryption around another byte codec. transform runs the delegate and then encrypts, while
 * decode decrypts before the delegate decodes. Both run in the given context.
 */
package app.cache2

import app.cipher.CryptoEngine
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CodecStore(
    private val codec: CryptoEngine,
    private val delegate: ByteCodec,
    private val dispatcher: CoroutineContext = EmptyCoroutineContext
) : ByteCodec {

    override suspend fun transform(data: Any): Any? {
        return withContext(dispatcher) {
            // The cast throws if the delegate returns anything other than a ByteArray.
            val bytes = delegate.transform(data) as ByteArray
            codec.encrypt(bytes)
        }
    }

    override suspend fun decode(bytes: ByteArray): Any? {
        return withContext(dispatcher) {
            val decrypted = codec.decrypt(bytes) as ByteArray
            delegate.decode(decrypted)
        }
    }
}
