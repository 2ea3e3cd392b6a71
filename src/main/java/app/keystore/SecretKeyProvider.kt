/*
 * Picks the key storage once per instance on first use and forwards every key request to it, so
 * getKey and invoke return the same result.
 */
package app.keystore

import android.content.Context
import android.os.Build
import app.crypto.KeyParams
import java.io.File
import javax.crypto.SecretKey
import kotlin.LazyThreadSafetyMode

class SecretKeyProvider(private val context: Context) : KeyProvider {

    // Android keystore on API 23+, otherwise a BKS file in the app's files directory
    private val impl = lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndroidKeyStoreSecretKeys()
        } else {
            // The file name is fixed, so every instance on older devices reads and writes the same
            // store.bks.
            FileKeyStore(File(context.filesDir, "store.bks"))
        }
    }

    fun getKey(keyParams: KeyParams) = impl.value(keyParams)

    override fun invoke(keyParams: KeyParams): SecretKey = getKey(keyParams)
}
