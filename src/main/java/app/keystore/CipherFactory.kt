package app.keystore

import app.crypto.KeyParams
import javax.crypto.Cipher

/**
 * Makes the ciphers that encrypt with a secret key and decrypt with it and the IV of the encryption.
 */
interface CipherFactory {
    fun createEncryptCipher(): Cipher

    fun createDecryptCipher(iv: ByteArray): Cipher

    companion object {
        fun create(keyParams: KeyParams, keyProvider: KeyProvider): CipherFactory =
            CipherProvider(keyParams, keyProvider)
    }
}
