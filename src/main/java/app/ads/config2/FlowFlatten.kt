package app.ads.config2

import flow.state.state
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Emits the items of the latest list held by [request] one by one.
 */
fun flattenList(request: DefaultAdRequest): Flow<Any?> {
    // An equal list is not re-emitted, and flatMapLatest stops emitting the old list once a new
    // one arrives.
    return request.state()
        .map { it.items }
        .distinctUntilChanged()
        .flatMapLatest { it.asFlow() }
}
