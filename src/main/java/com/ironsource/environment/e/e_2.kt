/*
 * A scheduled executor that, after each task, looks for a failure and reports it to a log callback
 * as a formatted message and to an error callback. Tasks handed to submit or schedule are wrapped
 * in Futures that hold their exception, so afterExecute must call get() to bring it out. The
 * no-argument constructor passes empty lambdas, so failures are found but not reported anywhere.
 */
package com.ironsource.environment.e

import com.ironsource.environment.executor.e
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor

/** Scheduled executor that reports exceptions thrown by its tasks. */
class e_2 private constructor(
    corePoolSize: Int,
    private val errorHandler: (Throwable?) -> Unit,
    private val logHandler: (String) -> Unit,
) : ScheduledThreadPoolExecutor(corePoolSize, e()) {

    constructor() : this(f_2.a(), {}, {})

    @Suppress("NestedBlockDepth")
    override fun afterExecute(run: Runnable?, ex: Throwable?) {
        super.afterExecute(run, ex)
        when {
            ex != null -> {
                logHandler(formatMessage(ex.toString()))
                errorHandler(ex)
            }
            // isDone makes sure get() returns at once instead of blocking.
            run is Future<*> && (run as Future<*>).isDone -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    (run as Future<Any>).get()
                } catch (e: CancellationException) {
                    logHandler(formatMessage(e.toString()))
                    errorHandler(e)
                } catch (e: ExecutionException) {
                    logHandler(formatMessage(e.toString()))
                    // The cause is the throwable the task itself threw.
                    errorHandler(e.cause)
                } catch (e: InterruptedException) {
                    logHandler(formatMessage(e.toString()))
                    // Restores the interrupt flag that catching the exception cleared.
                    Thread.currentThread().interrupt()
                }

            }
        }
    }

    /**
     * An IllegalStateException("x") gives the class name, then "RuntimeException caught:
     * java.lang.IllegalStateException: x".
     */
    private fun formatMessage(message: String): String {
        return "${e_2::class.java.name} RuntimeException caught: $message"
    }

}
