/*
 * Saves a key from the supplied provider to a fixed file in the given directory, and can delete
 * that file again. Both operations run on the injected context, which is IO by default.
 */
package app.vpnconfig

import app.result.runCatchingSuspend
import app.settings.Settings2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

class VpnKeyStore(
    private val directory: String,
    private val keyProvider: suspend () -> String,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
) : Settings2 {

    override suspend fun saveKey(): Result<String> {
        return runCatchingSuspend(coroutineContext) {
            // The provider is called on every save, after the switch to the injected context.
            val key = keyProvider()

            val file = File(directory, "supperlimited.vpn.s.key")
            file.delete()

            val bufferedWriter = file.outputStream().bufferedWriter()

            bufferedWriter.use {
                it.write(key)
            }

            file.absolutePath
        }
    }

    /**
     * Deleting a missing file is not an error, because the result of delete is dropped.
     */
    override suspend fun deleteKey() {
        withContext(coroutineContext) {
            File(directory, "supperlimited.vpn.s.key").delete()
        }
    }

}
