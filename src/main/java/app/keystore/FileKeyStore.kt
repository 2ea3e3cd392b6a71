/*
 * Keeps secret keys in a BKS keystore file through the BC provider. Each lookup reads the whole
 * file, or starts from an empty keystore if the file is absent, and then reads the entry under the
 * alias with the KeyParams password. On a miss, a new key is generated and added, and the whole
 * keystore is written back over the same file. Nothing is cached between calls, so every invoke
 * reads the file, and a miss also writes it.
 */
package app.keystore

import app.crypto.KeyParams
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class FileKeyStore(
    private val file: File,
    private val keyStoreFactory: () -> KeyStore = BksKeyStoreFactory,
    private val keyGeneratorFactory: (String) -> KeyGenerator = BcKeyGeneratorFactory,
) : KeyProvider {

    override fun invoke(keyParams: KeyParams): SecretKey =
        getOrCreateKey(keyParams)

    fun getOrCreateKey(keyParams: KeyParams): SecretKey {
        val keyStore = loadKeyStore()
        return (keyStore.getEntry(keyParams.alias, getProtection(keyParams))
                as? KeyStore.SecretKeyEntry)?.secretKey
            ?: createAndStoreKey(keyStore, keyParams)
    }

    private fun createAndStoreKey(keyStore: KeyStore, keyParams: KeyParams): SecretKey {
        // The generator is never initialised, so the key size is the BC provider's default for
        // that algorithm.
        val key = keyGeneratorFactory(keyParams.algorithm).generateKey()
        // The same password protection is used here as in the lookup, so the stored key can be
        // read back later.
        keyStore.setEntry(keyParams.alias, KeyStore.SecretKeyEntry(key), getProtection(keyParams))
        saveKeyStore(keyStore)
        return key
    }

    private fun loadKeyStore(): KeyStore {
        val keyStore = keyStoreFactory()

        if (file.exists()) {
            FileInputStream(file).buffered().use { keyStore.load(it, null) }
        } else {
            // With no file yet, load(null, null) creates an empty keystore, which the first saved
            // key turns into the file.
            keyStore.load(null, null)
        }

        return keyStore
    }

    private fun getProtection(keyParams: KeyParams) =
        KeyStore.PasswordProtection(keyParams.password.toCharArray())

    private fun saveKeyStore(keyStore: KeyStore) {
        FileOutputStream(file).buffered().use { keyStore.store(it, null) }
    }

    private object BksKeyStoreFactory : () -> KeyStore {
        override fun invoke(): KeyStore =
            KeyStore.getInstance("BKS", "BC")
    }

    private object BcKeyGeneratorFactory : (String) -> KeyGenerator {
        override fun invoke(algorithm: String): KeyGenerator =
            KeyGenerator.getInstance(algorithm, "BC")
    }
}
