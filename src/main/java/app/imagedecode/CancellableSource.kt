/*
 * Wraps an okio Source so that cancelling the given continuation interrupts the thread that built
 * the wrapper, but never in the middle of a read. One atomic integer holds the state shared by the
 * reading thread and the thread that runs the cancellation handler. read() moves it between
 * READING and IDLE. cancel() interrupts at once when idle, or leaves CANCELLED for the reader to
 * apply once its read ends. complete() moves it to COMPLETE, after which a cancel does nothing.
 */
package app.imagedecode

import okio.Source
import okio.Buffer
import okio.ForwardingSource
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicInteger

internal class CancellableSource(job: CancellableContinuation<*>, source: Source) :
    ForwardingSource(source),
    (Throwable?) -> Unit {

    // The thread is never interrupted inside a read call: a cancel that arrives
    // while reading is deferred until the read returns.
    // The following state machine enforces this in a thread-safe way.
    private val state = AtomicInteger(READING)
    /**
     * Captured once at construction; every interrupt below goes to this thread, whichever thread
     * calls read or cancel.
     */
    private val thread = Thread.currentThread()

    init {
        // Cancel the source when [job] invokes this handler.
        job.invokeOnCancellation(this)

        // Construction starts in READING, so if the handler fires at once, cancel() only marks
        // CANCELLED, and that cancel is applied here by interrupting.
        while (true) {
            val currentState = state.get()
            when (currentState) {
                READING -> if (!state.compareAndSet(currentState, IDLE)) continue
                CANCELLED -> {
                    if (!state.compareAndSet(currentState, CANCELLING)) continue
                    thread.interrupt()
                    state.set(INTERRUPTED)
                }
                CANCELLING, INTERRUPTED -> Unit
                else -> failIllegalState(currentState)
            }
            break
        }
    }

    private fun setReading(reading: Boolean) {
        while (true) {
            when (val currentState = state.get()) {
                CANCELLED -> {
                    if (!state.compareAndSet(currentState, CANCELLING)) continue
                    thread.interrupt()
                    state.set(INTERRUPTED)
                }
                // Another thread sits between CANCELLING and INTERRUPTED, so spin until its
                // interrupt has been sent.
                CANCELLING -> continue
                // Once INTERRUPTED the state never changes again, so each later read start or end
                // only clears the flag.
                INTERRUPTED -> {
                    // Clear the interrupted flag.
                    if (Thread.interrupted()) Unit
                }
                READING, IDLE -> {
                    val newState = if (reading) READING else IDLE
                    if (!state.compareAndSet(currentState, newState)) continue
                }
                else -> failIllegalState(currentState)
            }
            break
        }
    }

    fun complete() {
        while (true) {
            when (val currentState = state.get()) {
                CANCELLING -> continue
                INTERRUPTED -> {
                    // Clear the interrupted flag.
                    if (Thread.interrupted()) Unit
                }
                // A cancel still pending as CANCELLED is dropped here without an interrupt;
                // calling complete() while READING or a second time throws.
                IDLE, CANCELLED -> {
                    if (!state.compareAndSet(currentState, COMPLETE)) continue
                }
                else -> failIllegalState(currentState)
            }
            break
        }
    }

    fun cancel(cause: Throwable?) {
        while (true) {
            when (val currentState = state.get()) {
                IDLE -> {
                    if (!state.compareAndSet(currentState, CANCELLING)) continue
                    thread.interrupt()
                    state.set(INTERRUPTED)
                }
                // A read is running, so only mark CANCELLED; setReading sends the interrupt when
                // the read ends.
                READING -> {
                    if (!state.compareAndSet(currentState, CANCELLED)) continue
                }
                CANCELLED, COMPLETE, INTERRUPTED, CANCELLING -> Unit
                else -> failIllegalState(currentState)
            }
            break
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            setReading(true)
            return super.read(sink, byteCount)
        } finally {
            setReading(false)
        }
    }

    private fun failIllegalState(state: Int): Nothing {
        throw IllegalStateException("Illegal state: $state")
    }

    override fun invoke(cause: Throwable?) = cancel(cause)

    private companion object {
        const val IDLE = 0
        const val READING = 1
        const val COMPLETE = 2
        const val CANCELLED = 3
        const val CANCELLING = 4
        const val INTERRUPTED = 5
    }
}
