package adstate

import app.adstate.AdState
import flags.FlagProvider

/**
 * The restart-app flag kept in the ad preferences.
 */
class StoredFlagProvider(private val adState: AdState) : FlagProvider {
    override fun isEnabled(): Boolean = adState.shouldRestartApp()
}
