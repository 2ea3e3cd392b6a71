package reporting

import app.feedback.email.EmailComposer

/** Builds the debug report that a feedback email carries as its body. */
interface ConfirmationInteractor : EmailComposer {
    suspend fun buildReport(): String

    override suspend fun compose(): String = buildReport()
}
