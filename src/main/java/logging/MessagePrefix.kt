/*
 * Either leaves a log message unchanged or puts a fixed prefix before it; Prefix("net") turns
 * "open" into "net.open".
 */
package logging

sealed interface MessagePrefix {

    fun prefixMessage(message: String): String

    object NoPrefix: MessagePrefix {
        override fun prefixMessage(message: String): String {
            return message
        }
    }

    data class Prefix(
        val prefix: String,
    ): MessagePrefix {
        override fun prefixMessage(message: String): String {
            return "${this.prefix}.$message"
        }
    }
}
