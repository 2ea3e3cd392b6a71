package app.sync

import domain.Preferences

/** The local port of the session: a free port as Preferences finds it. */
class PreferencesConverter(
    private val preferences: Preferences,
) : Converter {

    override suspend fun invoke(): Int = preferences.getFreePort()
}
