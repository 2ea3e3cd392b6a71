package connection.source

import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow

class SourceRouter(
    private val wifiFactory: WifiSource.WifiFlowFactory,
    private val cellularFactory: CellularSource.CellularFlowFactory
) : (ConnectionSource) -> Flow<Any?> {
    /** The same router, with the factories given cellular first. */
    constructor(
        cellularFactory: CellularSource.CellularFlowFactory,
        wifiFactory: WifiSource.WifiFlowFactory
    ) : this(wifiFactory, cellularFactory)

    /**
     * This when has no else branch, so every new ConnectionSource subtype needs a factory here.
     */
    fun flowFor(source: ConnectionSource): Flow<Any?> {
        // Each factory only ever receives the source it was picked for
        @Suppress("UNCHECKED_CAST")
        val provider: FlowProvider<ConnectionSource> = when (source) {
            WifiSource -> wifiFactory
            CellularSource -> cellularFactory
        } as FlowProvider<ConnectionSource>
        return provider.createFlow(source)
    }

    /**
     * Lets the router serve as a plain function value.
     */
    override fun invoke(source: ConnectionSource): Flow<Any?> {
        return flowFor(source)
    }
}
