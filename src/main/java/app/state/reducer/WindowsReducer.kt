package app.state.reducer

import app.browser2.WindowsState

/**
 * A StateReducer written against WindowsState: the untyped invoke casts and delegates.
 */
interface WindowsReducer : StateReducer {
    fun invoke(state: WindowsState): WindowsState

    override fun invoke(p1: Any?): Any? = invoke(p1 as WindowsState)
}
