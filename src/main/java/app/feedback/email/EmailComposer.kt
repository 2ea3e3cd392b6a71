package app.feedback.email

/** Writes the body of a feedback email. */
interface EmailComposer {
    suspend fun compose(): String
}
