package app.keystore

import app.crypto.KeyParams
import app.util.AppContextHolder
import javax.crypto.SecretKey

/**
 * The key source ciphers use by default: the key store of the app ([SecretKeyProvider]).
 */
object DefaultCipherSpec : KeyProvider {
    private val provider by lazy { SecretKeyProvider(AppContextHolder.context) }

    override fun invoke(keyParams: KeyParams): SecretKey = provider(keyParams)
}
