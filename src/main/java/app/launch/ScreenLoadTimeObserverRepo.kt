package app.launch

/** Splash step: observes the screen load time; returns when the observation is done. */
fun interface ScreenLoadTimeObserverRepo {
    suspend fun execute()
}
