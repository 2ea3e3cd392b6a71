package app.event

/** Result of a session flow that carries no value: the session is to end. */
class EmptyEvent<T> {
    override fun equals(other: Any?): Boolean = other is EmptyEvent<*>

    override fun hashCode(): Int = EmptyEvent::class.hashCode()

    override fun toString(): String = "EmptyEvent"
}

/** Result of a session flow carrying [value] (e.g. a new connection state). */
data class ActionEvent<T>(val value: T)
