/*
 * Applying this message ignores the current state and yields the carried data, null included.
 */
package messages

data class UpdateDataMsg(val data: Any?) : Msg {
    override fun invoke(state: Any?): Any? = data
}
