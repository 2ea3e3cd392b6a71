package ads.ironsource

/** Where the one-time IronSource SDK initialisation stands; it only moves forward. */
enum class InitState {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZED,
}
