package app.trace

import app.display2.ScreenInfo
import app.flow.provider.FlowProvider
import kotlinx.coroutines.flow.Flow
import store.StoreSource

/**
 * Gives the screen metrics observed by [provider] (the configuration state) as the
 * [StoreSource] that screen-size conditions read.
 */
class TraceUseCase(private val provider: FlowProvider) : StoreSource {

    // Each call asks the provider again, so every collection gets the monitor's current flow.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Flow<ScreenInfo> = provider.observeState() as Flow<ScreenInfo>

    companion object
}

/** Builds the use case over [provider]; bound as [StoreSource]. */
fun TraceUseCase.Companion.create(provider: FlowProvider): StoreSource = TraceUseCase(provider)
