/*
 * Serializes a VPN config to JSON in a fixed file under the app cache directory and returns the
 * file's absolute path. The work runs on the injected context (IO by default) inside
 * runCatchingSuspend, and the caller gets a Result.
 */
package app.vpnconfig

import android.content.Context
import app.result.runCatchingSuspend
import app.settings.Storage
import app.jaltazo.JaltaZoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.MessagePrefix
import logging.LogTags
import java.io.File
import kotlin.coroutines.CoroutineContext

class VpnConfigWriter(
    private val json: Json,
    private val context: Context,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
) : Storage {

    override suspend fun writeConfig(config: VpnConfig): Result<String> {
        return runCatchingSuspend(coroutineContext) {
            // Every call uses the same name, so each write replaces the previous config.
            val file = File(context.cacheDir, "supperlimited.vpn.supper.config")
            // The returned boolean is ignored, so a missing file does not stop the write.
            file.delete()
            val bufferedWriter = file.outputStream().bufferedWriter()
            bufferedWriter.use {
                // The config is mapped once; both the log line and the JSON come from this DTO.
                val dto = JaltaZoMapper.toDto(config)
                // Debug log; the message is only built when the logger accepts DEBUG
                val level = LogLevel.DEBUG
                val prefix = MessagePrefix.NoPrefix
                val message: (LogContext) -> LogMessage = { LogMessage.Text("supper config: $dto") }
                val logger = Logger2.current()
                if (logger.isLoggable(level)) {
                    logger.log(level, prefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                }
                val conf = json.encodeToString(dto)
                it.write(conf)
            }
            // This line runs after use has closed the writer, so the path names a fully written
            // file.
            file.absolutePath
        }
    }

}
