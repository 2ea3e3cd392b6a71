/*
 * Installs one record with a WARN Logcat logger, bridges it to the dispatcher, and logs once at
 * each of four levels. Only the warn and error messages reach logcat under the AppLog tag.
 */
package logging

import android.app.Application
import logdispatch.LogDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogLevelFilterTest {

    @Test
    fun messagesReachTheInstalledLoggersFilteredByLevel() {
        // As App installs them: one record of loggers, installed and bridged to the dispatcher.
        val info = LogRecord(DefaultLogContext, listOf(LogcatLogger(LogLevel.WARN)))
        Logger2.install(info)
        LogDispatcher.addLogger(LoggerBridge(info))

        AppLog.log("debug %d", 1)
        AppLog.info("info")
        AppLog.warn("warn")
        AppLog.error(IllegalStateException("boom"), "error")

        val logged = ShadowLog.getLogsForTag("AppLog")
        // Only each message's first line is compared, so any further lines in the error entry,
        // such as the exception's trace, do not matter.
        assertEquals(listOf("warn", "error"), logged.map { it.msg.lineSequence().first() })
        assertEquals(false, Logger2.current().isLoggable(LogLevel.INFO))
    }
}
