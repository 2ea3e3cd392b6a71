package app.device

import app.auth.AuthStore
import app.cipher.CryptoEngine

/** Encrypts auth token text with the auth feature's [CryptoEngine] and decrypts it again. */
class AuthViewModel(
    private val cryptoEngine: CryptoEngine,
    private val authStore: AuthStore,
) {
    suspend fun encrypt(text: String): String =
        authStore.toText(cryptoEngine.encrypt(text.encodeToByteArray()) as ByteArray)

    suspend fun decrypt(token: String): String =
        (cryptoEngine.decrypt(authStore.fromText(token)) as ByteArray).decodeToString()
}
