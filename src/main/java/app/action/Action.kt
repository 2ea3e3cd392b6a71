/*
 * Base for actions that turn a Payload into a Message2 when executed.
 */
package app.action

import flow.state.Message2

sealed class Action {
    abstract suspend fun execute(payload: Payload): Message2<*>
}
