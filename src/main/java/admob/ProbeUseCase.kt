package admob

/** Side action run when the connect button is pressed. */
interface ProbeUseCase {
    suspend fun execute()
}
