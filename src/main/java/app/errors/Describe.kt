@file:JvmName("ThrowableDescriptions")

package app.errors

/**
 * Kotlin form of ThrowableMessages.describe: the analytics error text of a load failure.
 */
fun Throwable.describe(): String = ThrowableMessages.describe(this)
