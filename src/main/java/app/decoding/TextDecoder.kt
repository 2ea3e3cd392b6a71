package app.decoding

import android.util.Base64
import app.cipher.CryptoEngine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Decodes text into a value with the help of a [CryptoEngine].
 */
interface TextDecoder {
    suspend fun decode(text: String): Any?

    companion object Factory {
        // The default decodeFn reads URL-safe Base64 without padding or line wraps. Malformed
        // input makes Base64.decode throw IllegalArgumentException.
        fun create(
            decoder: CryptoEngine,
            decodeFn: (String) -> ByteArray = {
                Base64.decode(it, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            },
            dispatcher: CoroutineContext = Dispatchers.Default
        ): TextDecoder =
            DecodingPipeline(decoder, decodeFn, dispatcher)

        /** A decoder over [cryptoEngine] with the default Base64 reading and dispatcher. */
        fun get(cryptoEngine: CryptoEngine): TextDecoder = create(cryptoEngine)
    }
}
