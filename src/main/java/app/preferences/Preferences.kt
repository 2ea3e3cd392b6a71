package app.preferences

/** The free-port finder of the VPN engine (see domain.Preferences.create). */
typealias Preferences = domain.Preferences
