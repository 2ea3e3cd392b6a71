package app.startup

/**
 * Whether StartupGate may launch the splash screen on a return to the foreground.
 */
fun interface StartupCondition {
    operator fun invoke(): Boolean
}
