package app.vpnstate

import app.loaderstate.LoaderState

/**
 * The VPN data counts as loaded once a load has finished and no other load is running.
 */
fun LoaderState.isVpnDataLoaded(): Boolean = isLoaded && !isLoading
