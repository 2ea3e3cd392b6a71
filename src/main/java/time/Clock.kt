package time

/** Monotonic clock for measuring durations. */
object Clock {
    fun nowNanos(): Long = System.nanoTime()
}
