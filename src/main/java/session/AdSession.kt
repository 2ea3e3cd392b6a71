/*
 * Lets this package name adstate.AdSession directly; both names denote one type.
 */
package session

typealias AdSession = adstate.AdSession
