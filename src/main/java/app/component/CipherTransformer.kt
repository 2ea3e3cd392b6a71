/*
 * Encrypts with a fresh cipher from the factory and puts that cipher's IV in front of the
 * ciphertext. This lets decrypt rebuild the matching cipher from the payload alone. Both
 * directions run on the given dispatcher.
 */
package app.component

import app.cipher.CryptoEngine
import app.keystore.CipherFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class CipherTransformer(
    private val cipherFactory: CipherFactory,
    private val dispatcher: CoroutineContext
) : CryptoEngine {

    // Output layout: one byte holding the IV length, then the IV, then the ciphertext.
    override suspend fun encrypt(
        bytes: ByteArray
    ): ByteArray = withContext(dispatcher) {
        val encryptCipher: Cipher = cipherFactory.createEncryptCipher()
        val encrypted: ByteArray = encryptCipher.doFinal(bytes)
        val outputStream = ByteArrayOutputStream().apply {
            // write(Int) keeps only the low byte, so the IV length must lie in 0..255 to survive
            // the round trip.
            write(encryptCipher.iv.size)
            write(encryptCipher.iv)
            write(encrypted)
        }
        return@withContext outputStream.toByteArray()
    }

    override suspend fun decrypt(
        bytes: ByteArray
    ): ByteArray = withContext(dispatcher) {
        val inputStream = ByteArrayInputStream(bytes)
        // For a 16-byte IV the first byte is 16, the IV fills indices 1..16, and the ciphertext
        // starts at 17. Empty input makes read() return -1, so the array allocation throws.
        val initializationVector = ByteArray(inputStream.read())
        inputStream.read(initializationVector)
        val encrypted: ByteArray = inputStream.readBytes()
        val decryptCipher: Cipher = cipherFactory.createDecryptCipher(initializationVector)
        return@withContext decryptCipher.doFinal(encrypted)
    }
}
