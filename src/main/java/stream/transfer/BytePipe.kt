/*
 * Adapts a ByteCodec to DataStore's Serializer: reads load the whole stream into memory and decode
 * it, and writes encode the value through the codec and write the bytes in one call.
 */
package stream.transfer

import app.cache2.ByteCodec
import androidx.datastore.core.Serializer
import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import java.io.InputStream
import java.io.OutputStream

abstract class BytePipe(
    private val fallback: () -> Any?,
    private val codec: ByteCodec,
) : Serializer<Any?> {
    /**
     * This is a getter, so fallback runs again on every access.
     */
    override val defaultValue: Any? get() = fallback()

    // A failed read is logged and answered with the default value.
    override suspend fun readFrom(stream: InputStream): Any? {
        return runCatching {
            stream.readBytes().let { source ->
                codec.decode(source)
            }
        }.also { result ->
            result.onFailure { error ->
                val level = LogLevel.ERROR
                val tags = MessagePrefix.NoPrefix
                val message = LogTags.messageWithThrowable({ null }, error)
                // The logger is null when ERROR is not loggable, so no message is built.
                val logger = Logger2.current().takeIf { it.isLoggable(level) }
                logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this@BytePipe)), message(logger.context))
            }
        }.getOrElse { defaultValue }
    }

    override suspend fun writeTo(value: Any?, stream: OutputStream) {
        // The cast throws ClassCastException if transform returns anything other than a ByteArray.
        stream.write(codec.transform(value) as ByteArray)
    }
}
