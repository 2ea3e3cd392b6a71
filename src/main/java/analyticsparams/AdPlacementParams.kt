@file:JvmName("AdPlacementParams")

package analyticsparams

import analytics.AnalyticsStringData
import analytics.KeyValidator
import analytics.ResultParam

/**
 * The param naming the ad placement (or ad unit) an ads load_time trace is about.
 */
fun adPlacementParam(placement: AnalyticsStringData): ResultParam =
    ResultParam.FACTORY.create(KeyValidator.validateKey("placement"), placement.value)
