package app.action

import app.text.StringSource

/**
 * Resolves [source] to its text through the payload's resolver (a suspending (StringSource) -> String).
 */
@Suppress("UNCHECKED_CAST")
suspend fun Payload.value(source: StringSource): String =
    (this.value as suspend (StringSource) -> String).invoke(source)
