/*
 * Registers the VPN bindings in a Koin module, with one shared VpnState behind both the store and
 * the repository.
 */
package app.di15

import app.vpn.state.VpnRepository
import app.vpn.state.VpnState
import app.vpn.state.VpnStateStore
import app.vpn.state.VpnViewModel
import org.koin.core.module.Module

internal fun Module.registerModules() {
    single<VpnState> { VpnState.create() }
    // Each request casts the same single VpnState, so the store and the repository are one object.
    factory {
        get<VpnState>() as VpnStateStore
    }
    factory {
        get<VpnState>() as VpnRepository
    }
    factory {
        VpnViewModel.create(
            repository = get(),
            logger = get()
        )
    }
}
