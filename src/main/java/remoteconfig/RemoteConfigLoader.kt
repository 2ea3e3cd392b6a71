/*
 * Prepares a FirebaseRemoteConfig instance in a fixed order: applies fetch settings, installs
 * defaults that the store adapter builds from the ad sources, then activates conditionally. Each
 * step awaits its Task, so the steps run one after another on the same instance.
 */
package remoteconfig

import app.store.StoreAdapter
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.tasks.await

class RemoteConfigLoader(
    private val keys: List<ads.AdSource>,
    private val fetcher: StoreAdapter,
    private val defaultsProvider: () -> FirebaseRemoteConfig =
        { Firebase.remoteConfig }
) {

    // Returns the provider's instance once all three steps finish; a failed Task makes await
    // throw, which ends load.
    suspend fun load(): FirebaseRemoteConfig {
        return defaultsProvider().also {
            fetchWithSettings(it)
            fetchAndApply(it)
            activateIfNeeded(it)
        }
    }

    private suspend fun fetchWithSettings(config: FirebaseRemoteConfig) {
        // Only sets fetch settings: a 15-second timeout and a 3600-second, one-hour, minimum
        // interval between fetches.
        config
            .setConfigSettingsAsync(
                remoteConfigSettings {
                    setFetchTimeoutInSeconds(15L)
                    setMinimumFetchIntervalInSeconds(3600L)
                }
            )
            .await()
    }

    // Only installs defaults; no fetch is started here.
    private suspend fun fetchAndApply(config: FirebaseRemoteConfig) {
        config
            .setDefaultsAsync(fetcher.getDefaults(keys))
            .await()
    }

    private suspend fun activateIfNeeded(config: FirebaseRemoteConfig) {
        // Activation runs only when lastFetchStatus equals -1.
        if (config.info.lastFetchStatus == -1) {
            config.activate().await()
        }
    }
}
