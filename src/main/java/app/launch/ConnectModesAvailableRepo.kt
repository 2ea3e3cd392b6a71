package app.launch

/** Splash step: true when at least one connect mode is available. */
fun interface ConnectModesAvailableRepo {
    suspend fun execute(): Boolean
}
