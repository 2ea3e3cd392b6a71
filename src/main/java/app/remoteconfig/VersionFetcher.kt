package app.remoteconfig

/** Reads the version of the current remote config. */
fun interface VersionFetcher {
    suspend operator fun invoke(): Int
}
