package admob

/** Side action run after a confirmed disconnect. */
interface ActionUseCase {
    suspend fun execute()
}
