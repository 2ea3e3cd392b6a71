package app.sync

import app.settings.Settings2
import app.settings.Storage
import domain.Network2
import engine.Database
import kotlinx.coroutines.flow.Flow
import model.VpnEvent
import tunnel.ConnectResult
import tunnel.TunnelConfig

/*
 * The steps of a Super-protocol session (JaltaZo engine + tun2socks), under the names the session
 * flows use for them.
 */

/** Connection data of the session. */
typealias Track = app.vpn.model.Track

/** TUN settings plus the apps allowed through. */
typealias FetchResult = app.vpn.model.VpnConfig

/** A package name of an app allowed through the tunnel. */
typealias State = String

/** A flow of values, one per check. */
interface Source<T> {
    operator fun invoke(): Flow<T>
}

/** A value read on demand. */
interface Provider<T> {
    suspend operator fun invoke(): T
}

/** A list (or other value) loaded on demand. */
interface Loader<T> {
    suspend operator fun invoke(): T
}

/** A yes/no check made on demand. */
typealias Validator = app.network.NetworkCheck

/** A step run for its effect, giving [T]. */
interface Transform<T> {
    suspend operator fun invoke(): T
}

/** The cleanup step run when the session ends (the key file is removed). */
typealias Mapper = Transform<Unit>

/** Stops the engines of the session. */
interface Writer2 {
    suspend operator fun invoke(): Result<Unit>
}

/** Starts the engines on an established TUN interface. */
interface Handler {
    suspend fun handle(track: Track, attempt: Int, onError: (Int) -> Unit): Result<Unit>
}

typealias Handler2 = Handler

/** What the Super config file is written from: the connection, the local port and the key file. */
data class SyncRequest(
    val track: Track,
    val localPort: Int,
    val keyPath: String,
)

/** Gives the local port the Super engine listens on. */
fun interface IntProvider {
    suspend operator fun invoke(): Int
}

typealias Converter = IntProvider

/** The key file store. */
typealias SessionStore = Settings2

/** Writes the key file; gives its path. */
suspend fun Settings2.load(): Result<String> = saveKey()

/** Removes the key file. */
suspend fun Settings2.sync() = deleteKey()

/** The Super config file writer. */
typealias Uploader = Storage

/** Writes the config file; gives its path. */
suspend fun Storage.upload(request: SyncRequest): Result<String> = writeConfig(request)

/** The JaltaZo native engine. */
typealias Sender = Network2

/** Engine events (server dead). */
fun Network2.updates(): Flow<VpnEvent> = events2

/** Starts the engine with the config file; sockets to protect go to [protect]. */
suspend fun Network2.send(configPath: String, protect: (Int) -> Unit): Result<Unit> = start(configPath, protect)

/** The tun2socks bridge. */
typealias RemoteService = Database

/** TUN settings of the bridge. */
fun Database.config(): TunnelConfig = buildConfig()

/** Auth check through the running proxy. */
suspend fun Database.connect(): ConnectResult = checkAuth()

/** Starts tun2socks on the TUN descriptor towards the local proxy port. */
suspend fun Database.fallback(tunFd: Int, port: Int): Result<Unit> = start(tunFd, port)

/** Stops tun2socks. */
suspend fun Database.recover(): Result<Unit> = stop()

/** Outcome of the auth check. */
typealias ConnectResult = tunnel.ConnectResult
