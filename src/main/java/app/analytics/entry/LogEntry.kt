package app.analytics.entry

import analytics.AnalyticsStringData
import analytics.ResultParam
import analyticsparams.adPlacementParam

/**
 * The placement param of an ads load_time trace (the form BannerLoader calls).
 */
object LogEntry {
    fun entry(placement: AnalyticsStringData): ResultParam = adPlacementParam(placement)
}
