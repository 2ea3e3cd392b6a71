package repository

import app.network.ConnectivityFlow
import app.state.source.StateSource

/**
 * Kotlin form of [RepositoryFlowFactory.create]: a [StateSource] shaped by the connectivity
 * repository alone.
 */
fun StateSource.Companion.create(connectivity: ConnectivityFlow): StateSource =
    RepositoryFlowFactory.create(this, connectivity)
