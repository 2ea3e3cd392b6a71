/*
 * Looks up a secret key by alias in the Android keystore and, when no secret-key entry is found,
 * generates one inside that keystore from the KeyParams algorithm, block mode and padding. invoke
 * delegates to getOrCreateKey, which loads the keystore and checks the alias, falling back to
 * generateKey only on a miss. Both factories can be swapped through the constructor.
 */
package app.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.crypto.KeyParams
import java.security.KeyStore
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class AndroidKeyStoreSecretKeys(
    private val keyStoreFactory: () -> KeyStore = KeyStoreFactory,
    private val keyGeneratorFactory: (String) -> KeyGenerator = KeyGeneratorFactory,
) : KeyProvider {

    override fun invoke(keyParams: KeyParams): SecretKey =
        getOrCreateKey(keyParams)

    /**
     * The key may encrypt and decrypt and needs no user authentication, and randomized encryption
     * is required, so the IV comes from the keystore rather than the caller when encrypting.
     */
    private fun createParameterSpec(keyParams: KeyParams): AlgorithmParameterSpec =
        KeyGenParameterSpec.Builder(keyParams.alias, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
            .setBlockModes(keyParams.blockModes)
            .setEncryptionPaddings(keyParams.encryptionPaddings)
            .setUserAuthenticationRequired(false)
            .setRandomizedEncryptionRequired(true)
            .build()

    private fun generateKey(keyParams: KeyParams): SecretKey =
        keyGeneratorFactory(keyParams.algorithm).run {
            init(createParameterSpec(keyParams))
            generateKey()
        }

    /**
     * load(null) has to run before getEntry; a missing alias, or an entry that is not a secret
     * key, fails the safe cast and leads to generation.
     */
    fun getOrCreateKey(keyParams: KeyParams): SecretKey =
        keyStoreFactory()
            .apply { load(null) }
            .let { it.getEntry(keyParams.alias, null) as? KeyStore.SecretKeyEntry }
            ?.secretKey
            ?: generateKey(keyParams)

    private object KeyStoreFactory : () -> KeyStore {
        override fun invoke(): KeyStore =
            KeyStore.getInstance("AndroidKeyStore", "AndroidKeyStore")
    }

    private object KeyGeneratorFactory : (String) -> KeyGenerator {
        override fun invoke(algorithm: String): KeyGenerator =
            KeyGenerator.getInstance(algorithm, "AndroidKeyStore")
    }
}
