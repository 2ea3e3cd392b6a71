/*
 * Turns a throwable into the text a log message carries.
 */
package logging

interface LogContext {

    fun describe(throwable: Throwable): String
}
