package app.keystore

import app.crypto.KeyParams
import javax.crypto.SecretKey

/**
 * Gives the secret key for [KeyParams], making and keeping it on first use.
 */
interface KeyProvider : (KeyParams) -> SecretKey {
    override fun invoke(keyParams: KeyParams): SecretKey
}
