/*
 * Abstract NullResult subtype whose private constructor lets only its nested classes extend it.
 */
package app.base

import app.outcome.NullResult

abstract class ConfigBase private constructor() : NullResult() {
}
