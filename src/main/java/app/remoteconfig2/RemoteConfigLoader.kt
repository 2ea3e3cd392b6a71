/*
 * Builds the bundled default AdMob placement configs by decoding three JSON assets in parallel,
 * each paired with a locale condition, and passes the three results together to Results.wrapList.
 */
package app.remoteconfig2

import advertising.AdMobPlacementConfig
import android.content.Context
import app.assets.AssetReaderKt
import app.outcome.Combinators
import app.outcome.IdentityMarker
import app.outcome.Results
import app.outcome.Wrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.condition2.Locale2

class RemoteConfigLoader(
    private val context: Context,
    private val remoteConfigSerializer: Json,
    private val dispatcher: CoroutineDispatcher,
) : DefaultConfigsSource {

    /**
     * The decodes run as async children on the injected dispatcher; awaitAll keeps list order (ir,
     * ru plus by, common) and rethrows the first failure, cancelling the other decodes.
     */
    override suspend fun loadConfigs() = withContext(dispatcher) {
        Results.wrapList(listOf(
            this.async {
                Wrapper.of(decodeConfig("adMobDefaultConfigs/ir_config.json"), Locale2("ir"))
            },
            this.async {
                Wrapper.of(decodeConfig("adMobDefaultConfigs/ru_config.json"), Combinators.merge(Locale2("ru"), Locale2("by")))
            },
            this.async {
                Wrapper.of(decodeConfig("adMobDefaultConfigs/common_config.json"), IdentityMarker.INSTANCE)
            },
        ).awaitAll())
    }

    /**
     * Reading and parsing run on the caller's context, here the dispatcher; a malformed file or
     * JSON that does not match AdMobPlacementConfig makes decodeFromString throw.
     */
    private fun decodeConfig(path: String): AdMobPlacementConfig {
        val rawJson = AssetReaderKt.readAssetText(context, path)
        return remoteConfigSerializer.decodeFromString<AdMobPlacementConfig>(rawJson)
    }

}
