package analytics

/**
 * The subscription page's analytics: one call per thing the user or the billing flow did there.
 * app.analytics3.AnalyticsTracker sends them.
 */
interface Analytics {
    fun logAlreadySubscribed()
    fun logChangePlan(yearly: Boolean)
    fun logMonthlySelected()
    fun logYearlySelected()
    fun logSubscribeClick()
    fun logRestoreClick()
    fun logClose()
    fun logFaqClick()
    fun logPageEnter(event: String)
    fun logTermsClick()
    fun logPrivacyClick()
    fun logHelpClick()
    fun logContactClick()
    fun logPurchaseSuccess()
    fun logSubscriptionActivated(yearly: Boolean, awaitingResult: Boolean)
    fun logLoadStarted()
    fun logQueryStarted()
    fun logQueryError(code: Int)
    fun logProductsLoaded()
    fun logProductsMissing()
    fun logPurchaseError(code: Int)
    fun logPurchaseFailed(yearly: Boolean, awaitingResult: Boolean)
}
