@file:JvmName("AdErrors")

package app.ads

import analytics.AnalyticsStringData

/**
 * Kotlin forms of AdErrorKt.errorMessage: the "error_admob_..." analytics text of an AdMob error code.
 */
fun getErrorMessage(code: Int): AnalyticsStringData = AnalyticsStringData(AdErrorKt.errorMessage(code))

@JvmName("errorMessageOf")
fun Int.getErrorMessage(): AnalyticsStringData = getErrorMessage(this)
