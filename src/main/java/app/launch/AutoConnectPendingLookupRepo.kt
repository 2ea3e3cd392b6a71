package app.launch

/** Splash step: true when an auto-connect is pending, so the splash skips the ads set-up. */
fun interface AutoConnectPendingLookupRepo {
    suspend fun execute(): Boolean
}
