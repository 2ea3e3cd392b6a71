@file:JvmName("LogEntries")

package params

import analytics.AnalyticsStringData
import analytics.ResultParam
import analyticsparams.adPlacementParam

/**
 * The placement param of an ads load_time trace, in the form the loaders build it.
 */
fun LogEntry(placement: AnalyticsStringData): ResultParam = adPlacementParam(placement)
