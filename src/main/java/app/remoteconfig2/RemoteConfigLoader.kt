package app.remoteconfig2

import advertising.AdMobPlacementConfig
import android.content.Context
import app.assets.readAssetText
import app.outcome.IdsAndKeys
import app.outcome.merge
import app.outcome.wrapRight
import app.outcome.wrapWith
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.condition2.Locale2

class RemoteConfigLoader(
    private val context: Context,
    private val json: Json,
    private val scope: CoroutineDispatcher,
) : DefaultConfigsSource {

    /**
     * All three assets decode concurrently on scope; awaitAll keeps list order, and one failed
     * read or decode fails the whole load.
     */
    override suspend fun loadConfigs() = withContext(scope) {
        listOf(
            this.async {
                decodeConfig("adMobDefaultConfigs/ir_config.json") wrapWith Locale2("ir")
            },
            this.async {
                // The ru asset covers both ru and by.
                decodeConfig("adMobDefaultConfigs/ru_config.json") wrapWith (Locale2("ru") merge Locale2("by"))
            },
            this.async {
                decodeConfig("adMobDefaultConfigs/common_config.json") wrapWith IdsAndKeys
            },
        ).awaitAll().wrapRight()
    }

    /**
     * Reads the asset synchronously; malformed JSON throws out of loadConfigs.
     */
    private fun decodeConfig(path: String): AdMobPlacementConfig {
        val rawJson = context.readAssetText(path)
        return json.decodeFromString<AdMobPlacementConfig>(rawJson)
    }

}
