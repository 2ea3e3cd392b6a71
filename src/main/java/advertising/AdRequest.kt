/*
 * Picks ad source URLs for a FlowSource from the given config first, then falls back to a default
 * config's matching option.
 */
package advertising

import app.content.FlowSource
import selection.firstMatchingOption
import selection.requireMatchingOption

suspend fun loadAds(
    config: AdMobAdvertisingConfig,
    source: FlowSource
): List<String> = config.adSourceUrlList.firstMatchingOption(source)
    ?: AdMobAdvertisingConfig().adSourceUrlList.requireMatchingOption(source)
