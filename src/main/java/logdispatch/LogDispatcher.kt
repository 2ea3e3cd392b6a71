package logdispatch

import java.util.concurrent.CopyOnWriteArrayList
import logging.LogLevel

/**
 * Hands each log call to every logger added here, in the order they were added.
 */
object LogDispatcher {

    fun interface Sink {
        fun dispatch(level: LogLevel, tag: String, message: String?, throwable: Throwable?)
    }

    private val loggers = CopyOnWriteArrayList<Sink>()

    fun addLogger(logger: Sink) {
        loggers.add(logger)
    }

    fun dispatch(level: LogLevel, tag: String, message: String?, throwable: Throwable?) {
        loggers.forEach { it.dispatch(level, tag, message, throwable) }
    }
}
