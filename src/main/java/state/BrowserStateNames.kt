package state

/** The write side of the browser store ([app.settings2.Dispatcher], e.g. SettingsStore). */
typealias Dispatcher = app.settings2.Dispatcher

/** The fixed bookmark list ([app.settings2.SitesRepository]), bound as SitesSource. */
typealias DefaultSitesSource = app.settings2.SitesRepository
