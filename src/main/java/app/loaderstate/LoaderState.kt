package app.loaderstate

/**
 * Progress of the VPN-data load: whether a load is running and whether data has been loaded.
 */
data class LoaderState(
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
)
 {
    /**
     * Default-argument bridge for Java callers: bit 1 of mask leaves isLoading false, bit 2
     * leaves isLoaded false; marker is ignored.
     */
    constructor(isLoading: Boolean, isLoaded: Boolean, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) false else isLoading,
        if (mask and 2 != 0) false else isLoaded,
    )
}
