/*
 * Turns each subscription page callback into one analytics event. Most are named PREFIX plus a
 * fixed suffix and go through Analytics.logEvent. Those carrying a plan, an error code or a
 * waiting flag go through logEventWithParams with a Bundle, and logPageEnter sends its name
 * without the prefix. No state is kept, so the calls may come in any order.
 */
package app.analytics3

import android.os.Bundle

/**
 * Sends the subscription page's events through [Analytics], each named "v2_billing_iap_" and
 * what happened; plan, code and waiting state go as parameters.
 */
class AnalyticsTracker : analytics.Analytics {

    /**
     * Example: log("close") sends the event "v2_billing_iap_close".
     */
    private fun log(name: String) = Analytics.logEvent(PREFIX + name)

    private fun log(name: String, params: Bundle) = Analytics.logEventWithParams(PREFIX + name, params)

    /**
     * Gives the plan param value: true gives "yearly", false gives "monthly".
     */
    private fun plan(yearly: Boolean) = if (yearly) "yearly" else "monthly"

    override fun logAlreadySubscribed() = log("already_subscribed")

    override fun logChangePlan(yearly: Boolean) =
        log("change_plan", Bundle().apply { putString("plan", plan(yearly)) })

    override fun logMonthlySelected() = log("monthly_select")

    override fun logYearlySelected() = log("yearly_select")

    override fun logSubscribeClick() = log("subscribe_click")

    override fun logRestoreClick() = log("restore_click")

    override fun logClose() = log("close")

    override fun logFaqClick() = log("faq_click")

    /** The event is the page's source as given, or the generic page-enter event. */
    override fun logPageEnter(event: String) = Analytics.logEvent(event)

    override fun logTermsClick() = log("terms_click")

    override fun logPrivacyClick() = log("privacy_click")

    override fun logHelpClick() = log("help_click")

    override fun logContactClick() = log("contact_click")

    override fun logPurchaseSuccess() = log("purchase_success")

    /**
     * Example: yearly true and awaitingResult false send plan "yearly" with awaiting_result false.
     */
    override fun logSubscriptionActivated(yearly: Boolean, awaitingResult: Boolean) =
        log("subscription_activated", Bundle().apply {
            putString("plan", plan(yearly))
            putBoolean("awaiting_result", awaitingResult)
        })

    override fun logLoadStarted() = log("load_start")

    override fun logQueryStarted() = log("query_start")

    /**
     * The billing error code goes unchanged as the int param "code".
     */
    override fun logQueryError(code: Int) =
        log("query_error", Bundle().apply { putInt("code", code) })

    override fun logProductsLoaded() = log("products_loaded")

    override fun logProductsMissing() = log("products_missing")

    override fun logPurchaseError(code: Int) =
        log("purchase_error", Bundle().apply { putInt("code", code) })

    override fun logPurchaseFailed(yearly: Boolean, awaitingResult: Boolean) =
        log("purchase_failed", Bundle().apply {
            putString("plan", plan(yearly))
            putBoolean("awaiting_result", awaitingResult)
        })

    private companion object {
        // Prepended to every event name except the one logPageEnter sends.
        const val PREFIX = "v2_billing_iap_"
    }
}
