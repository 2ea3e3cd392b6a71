package logging

object DefaultLogContext : LogContext {

    // The full stack trace, causes included.
    override fun describe(throwable: Throwable): String = throwable.stackTraceToString()
}
