package app.data

/*
 * The Super-protocol session parts under the names the DI module binds them by.
 */

/** The JaltaZo native engine (VpnController): the first engine SyncPipeline, RetryingFlow and Reader take. */
typealias Database = domain.Network2

/** The tun2socks bridge (VpnManager): the second engine, and the one DataFetcher reads the TUN settings from. */
typealias Network2 = engine.Database

/** The free local port finder (FreePortProvider). */
typealias Preferences = domain.Preferences

/** The key file store (VpnKeyStore). */
typealias Storage = app.settings.Settings2

/** The Super config file writer (VpnConfigWriter). */
typealias Settings2 = app.settings.Storage
