package app.loaderstate

/**
 * One change to the loader state: gets the current state, returns the next.
 */
fun interface LoaderStateTransform {
    fun invoke(state: LoaderState): LoaderState
}
