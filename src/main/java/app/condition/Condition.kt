/*
 * Sealed, empty base for conditions, built on NullResult.
 */
package app.condition

import app.outcome.NullResult

sealed class Condition : NullResult() {

}
