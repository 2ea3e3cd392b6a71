/*
 * Derives short log tags from class or call-stack names and joins a message with a described
 * throwable.
 */
package logging

object LogTags {

    private val packageFilter = "^com\\.superunlimited\\.(?!(base\\.log|.*\\.TraceImpl)).*".toRegex()

    fun getClassTag(o: Any): String {
        // If the class is outside the app's package or is logging code, the first matching stack
        // frame supplies the name; if none matches, first throws and the class name is used.
        val tag = runCatching {
            o.javaClass.name
                .takeIf(packageFilter::matches)
                ?:
                Thread.currentThread()
                    .stackTrace
                    .first { packageFilter.matches(it.className) }
                    .className
        }.getOrDefault(o.javaClass.name)

        // Cuts at the first '$', keeps the simple name and drops a Kt suffix, so a name ending in
        // .ui.MainKt$run$1 gives Main; an empty result falls back to the full tag.
        return tag
            .substringBefore('$')
            .substringAfterLast('.')
            .takeIf(String::isNotEmpty)
            ?.removeSuffix("Kt")
            ?: tag
    }

    fun messageWithThrowable(
        message: (LogContext) -> String?,
        throwable: Throwable,
    ): (LogContext) -> LogMessage.ThrowableMessage {
        return { context ->
            val throwableMessage = context.describe(throwable)
            // A null message leaves only the throwable description.
            val logMessage = message(context)?.let { "$it\n$throwableMessage" } ?: throwableMessage
            LogMessage.ThrowableMessage(logMessage, throwable)
        }
    }

}
