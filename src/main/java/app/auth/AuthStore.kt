package app.auth

import android.util.Base64

/** Keeps encrypted token bytes as text (Base64, one line) and reads them back. */
class AuthStore {
    fun toText(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun fromText(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
