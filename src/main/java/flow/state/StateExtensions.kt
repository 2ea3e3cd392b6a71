package flow.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Hands [message] to the provider's state source
 */
infix fun StateProvider<*>.send(message: Message2<*>) = StateFunctions.send(this, message)

/**
 * The provider's current state and its changes
 */
fun <S> StateProvider<S>.state(): StateFlow<S> = StateFunctions.state(this)
