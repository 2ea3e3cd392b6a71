/*
 * Makes the AdMob placement-config source adstate.AdSession reachable from package adfetch.
 */
package adfetch

typealias AdSession = adstate.AdSession
