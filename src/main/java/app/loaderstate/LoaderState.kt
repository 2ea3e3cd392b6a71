package app.loaderstate

/**
 * Progress of the VPN-data load: whether a load is running and whether data has been loaded.
 */
data class LoaderState(
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
)
