package app.decoding

import app.cipher.CryptoEngine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class DecodingPipeline(
    private val decoder: CryptoEngine,
    private val decodeFn: (String) -> ByteArray,
    private val dispatcher: CoroutineContext
) : TextDecoder {
    /**
     * Decoding, decryption and decodeToString all run on dispatcher, in that order. A failure in any step
     * propagates to the caller.
     */
    override suspend fun decode(text: String): Any? =
        withContext(dispatcher) {
            val bytes = decodeFn(text)
            val decrypted = decoder.decrypt(bytes)
            (decrypted as ByteArray).decodeToString()
        }
}
