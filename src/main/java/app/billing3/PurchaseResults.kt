@file:JvmName("PurchaseResults")

package app.billing3

/**
 * Boxed kotlin.Result values for the Java listener, which resumes a continuation whose value is
 * itself a Result.
 */
fun success(value: Any?): Any = Result.success(value)

fun failure(exception: Throwable): Any = Result.failure<Any?>(exception)
