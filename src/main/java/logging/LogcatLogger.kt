package logging

import android.os.Build
import android.util.Log
import kotlin.math.min

class LogcatLogger(
    minLevel: LogLevel = LogLevel.DEBUG,
) : Logger2 {

    /**
     * Only the level's numeric value is kept, and isLoggable compares against it.
     */
    private val minValue = minLevel.value

    private fun printLog(priority: Int, tag: String, message: String) {
        // Assert priority is sent through Log.wtf rather than println.
        if (priority == Log.ASSERT) {
            Log.wtf(tag, message)
        } else {
            Log.println(priority, tag, message)
        }
    }


    override fun log(level: LogLevel, tag: String, msg: LogMessage) {
        val message = msg.message
        /*
         * Below API 26 a logcat tag may not be longer than 23 chars, so it is trimmed there.
         */
        val finalTag = if (tag.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            tag.substring(0, 23)
        } else {
            tag
        }

        /*
         * Early return for the common case of a short message.
         */
        if (message.length < 4000) {
            printLog(level.value, finalTag, message)
            return
        }

        // Otherwise: each line is logged separately and chunks are split, if necessary.
        var startIndex = 0
        val length = message.length

        // An empty line still logs one empty chunk, because the do-while body runs once before its
        // check.
        while (startIndex < length) {
            // If there is a line break in the chunk, we try to split and log only up to that point
            var lineBreakIndex = message.indexOf('\n', startIndex)
            if (lineBreakIndex == -1) {
                // Treating the end as a break lets the increment after the chunks move startIndex
                // past length and end the loop.
                lineBreakIndex = length
            }

            // If chunk is still too long, we split into a smaller chunk.
            do {
                // For example, a 9000-character line with no break is logged as chunks of 4000,
                // 4000 and 1000.
                val endIndex = min(lineBreakIndex, startIndex + 4000)
                val chunk = message.substring(startIndex, endIndex)

                printLog(level.value, finalTag, chunk)

                startIndex = endIndex
            } while (endIndex < lineBreakIndex)

            startIndex++ // start next chunk on the character next to line break
        }
    }

    /**
     * log() does not consult this check itself.
     */
    override fun isLoggable(level: LogLevel): Boolean = level.value >= minValue

    override val context: LogContext
        get() = DefaultLogContext
}
