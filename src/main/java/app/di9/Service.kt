package app.di9

import app.cache2.ByteCodec
import messages.MessageService

/** Gives the state a keyed store starts from while nothing is persisted for it yet. */
fun interface CacheSource {
    operator fun invoke(): Any?
}

/** What a persisted store's file is read and written with: the fallback state and the codec. */
interface StreamSource {
    /** The state used when the file is missing or cannot be read. */
    val input: () -> Any?

    /** Turns the state into the file's bytes and back. */
    val output: ByteCodec
}

/**
 * One persisted keyed store as registered by [bindService]: its key, the source of its initial
 * state, the codec between state and file bytes, and [tag], the name of its file.
 */
class Service(
    val messageService: MessageService,
    val sourceProvider: () -> CacheSource,
    val codec: ByteCodec,
    val tag: String,
) : StreamSource {

    // The source is asked again each time the fallback is needed.
    override val input: () -> Any? = { sourceProvider().invoke() }

    override val output: ByteCodec get() = codec
}
