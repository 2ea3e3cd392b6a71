package messages

/** A message to a keyed store: turns the state kept under the key into the next one. */
fun interface Msg {
    operator fun invoke(state: Any?): Any?
}
