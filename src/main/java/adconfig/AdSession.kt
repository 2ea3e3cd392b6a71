/*
 * Makes the AdMob placement-config source adstate.AdSession reachable from package adconfig.
 */
package adconfig

typealias AdSession = adstate.AdSession
