/*
 * Holds the serializable advertising settings: a parallel-call count, a URL-encoding flag and a
 * conditional list of ad source URLs stored under the "config" key.
 */
package advertising

import conditional.wrapList
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.resolve.OptionSource.Conditional as ConditionalOptions

/**
 * Every field has a default, so a payload missing a key still decodes, and loadAds builds a
 * default instance to fall back on.
 */
@Serializable
@SerialName("com.quarato.feature.advertising.domain.entity.AdMobAdvertisingConfig")
data class AdMobAdvertisingConfig(
    val launchParallelCalls: Int = 3,
    val isUrlEncoded: Boolean = true,
    @SerialName("config")
    @Contextual
    val adSourceUrlList: ConditionalOptions<List<String>> = listOf(
        RemoteConfigProviderThree(),
        RemoteConfigProviderTwo(),
        RemoteConfigProviderOne()
    ).wrapList()
)
