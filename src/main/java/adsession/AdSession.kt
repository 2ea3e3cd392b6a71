/*
 * Makes the AdMob placement-config source adstate.AdSession reachable from package adsession.
 */
package adsession

typealias AdSession = adstate.AdSession
