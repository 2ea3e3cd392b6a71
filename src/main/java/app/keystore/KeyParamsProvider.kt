package app.keystore

import android.security.keystore.KeyProperties
import app.crypto.KeyParams

/**
 * Key parameters for AES/CBC/PKCS7Padding; the alias and password are the hex digest of the app
 * that [hashProvider] gives.
 */
class KeyParamsProvider(private val hashProvider: HashProvider) : () -> KeyParams {
    override fun invoke(): KeyParams {
        val hash = hashProvider().digest().joinToString("") { "%02x".format(it) }
        return KeyParams(
            alias = hash,
            algorithm = KeyProperties.KEY_ALGORITHM_AES,
            blockModes = KeyProperties.BLOCK_MODE_CBC,
            encryptionPaddings = KeyProperties.ENCRYPTION_PADDING_PKCS7,
            password = hash,
        )
    }
}
