/*
 * A log message's text, either alone or paired with the throwable it describes.
 */
package logging

sealed interface LogMessage {

    val message: String

    data class Text(override val message: String) : LogMessage

    data class ThrowableMessage(
        override val message: String,
        val throwable: Throwable,
    ) : LogMessage
}
