@file:JvmName("Accept")

package tea

import flow.state.Message2
import flow.state.StateFunctions
import flow.state.StateProvider

/** Hands [message] to the provider's store (StateFunctions.send). */
fun StateProvider<*>.accept(message: Message2<*>) = StateFunctions.send(this, message)
