package admob

/**
 * Answers whether the user recently clicked a small (native) ad; while true the main screen keeps
 * its native ad hidden (see RefreshFlowProvider).
 */
fun interface AdMobTimer {
    suspend operator fun invoke(): Boolean
}
