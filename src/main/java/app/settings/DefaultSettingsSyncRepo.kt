package app.settings

/** Splash step: writes the default settings; runs before any other splash check. */
fun interface DefaultSettingsSyncRepo {
    suspend operator fun invoke()
}
