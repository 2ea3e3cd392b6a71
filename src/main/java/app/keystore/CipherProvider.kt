/*
 * Builds encrypt or decrypt Cipher instances from a transformation string made from KeyParams,
 * fetching the key from the KeyProvider on first use and reusing it afterwards. Because the lazy
 * uses LazyThreadSafetyMode.NONE, a first use from several threads at once may call the provider
 * more than once.
 */
package app.keystore

import app.crypto.KeyParams
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.LazyThreadSafetyMode

internal class CipherProvider(private val keyParams: KeyParams, keyProvider: KeyProvider) : CipherFactory {

    private val lazyKey = lazy(LazyThreadSafetyMode.NONE) { keyProvider(keyParams) }

    override fun createEncryptCipher(): Cipher =
        Cipher.getInstance(buildTransformation(keyParams)).apply {
            init(Cipher.ENCRYPT_MODE, secretKey)
        }

    override fun createDecryptCipher(iv: ByteArray): Cipher =
        Cipher.getInstance(buildTransformation(keyParams)).apply {
            when {
                // An empty array selects init without parameters; otherwise the bytes are used as
                // the IV.
                iv.isNotEmpty() -> init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                else -> init(Cipher.DECRYPT_MODE, secretKey)
            }
        }

    private val secretKey: SecretKey get() = lazyKey.value

    /**
     * For example, algorithm AES, mode CBC and padding PKCS7Padding give "AES/CBC/PKCS7Padding".
     */
    private fun buildTransformation(keyParams: KeyParams) =
        "${keyParams.algorithm}/${keyParams.blockModes}/${keyParams.encryptionPaddings}"
}
