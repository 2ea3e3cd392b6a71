package app.action

import app.text.StringSource

/**
 * A payload whose resolver is [resolve]; [value] calls it back as a suspending (StringSource) -> String.
 */
@Suppress("UNCHECKED_CAST")
fun payloadOf(resolve: suspend (StringSource) -> String): Payload =
    Payload(resolve as (Any?, Any?) -> Any?)
