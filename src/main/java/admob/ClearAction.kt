package admob

/** The clear step run before a config is activated (see ActivateConfigTask). */
fun interface ClearAction {
    suspend operator fun invoke()
}
