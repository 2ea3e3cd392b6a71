/*
 * Sealed NullResult subtype; its subclasses must share this package and module.
 */
package app.condition2

import app.outcome.NullResult

sealed class ConditionRoot : NullResult()
