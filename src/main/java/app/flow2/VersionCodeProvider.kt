package app.flow2

/** Gives the version code of the installed app. */
fun interface VersionCodeProvider {
    suspend operator fun invoke(): Int
}
