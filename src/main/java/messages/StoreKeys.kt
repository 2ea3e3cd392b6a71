package messages

/** Key of one persisted, keyed store (state kept and observed under this key). */
interface StoreKey

/** Store key of the connect-mode consent/state store. */
interface Consent : StoreKey

/** A store message that turns the current state into the next one. */
interface Updater<S> {
    fun update(state: S): S
}
