package logging

/** Where the dependency container (app.instances.DependencyWarmup) writes its messages. */
interface LogSink {
    fun isEnabled(level: LogLevel): Boolean

    fun log(level: LogLevel, message: String)
}
