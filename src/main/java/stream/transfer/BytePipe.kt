package stream.transfer

import app.cache2.ByteCodec
import c0.j_2
import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import java.io.InputStream
import java.io.OutputStream

abstract class BytePipe(
    private val fallback: () -> Any?,
    private val codec: ByteCodec,
) : j_2 {
    /**
     * fallback runs on every call.
     */
    override fun a(): Any? = fallback()

    // A failed read is logged and answered with the default value.
    override suspend fun b(stream: InputStream): Any? {
        return runCatching {
            // The whole stream is read into memory before decoding, and a failure in either step
            // returns a() instead.
            stream.readBytes().let { source ->
                codec.decode(source)
            }
        }.also { result ->
            result.onFailure { error ->
                val level = LogLevel.ERROR
                val tags = LogTags.default
                val message = MessagePrefix.fromError({ null }, error)
                val logger = Logger2.current().takeIf { it.isLoggable(level) }
                // The message text is only built when a logger accepting ERROR exists.
                logger?.log(level, tags.forName(MessagePrefix.sourceName(this@BytePipe)), message(logger.context))
            }
        }.getOrElse { a() }
    }

    override suspend fun c(value: Any?, stream: OutputStream) {
        stream.write(codec.transform(value))
    }
}
