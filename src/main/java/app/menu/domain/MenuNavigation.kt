package app.menu.domain

import analytics.AnalyticsRequest
import analytics.events.LogAnalyticsEventCmd

/** What the menu's taps send out besides navigation: their analytics events, under the menu's request. */
object MenuNavigation {

    @Suppress("FunctionName")
    fun Default(request: AnalyticsRequest): LogAnalyticsEventCmd.LogAnalyticsEventCmdFactory =
        LogAnalyticsEventCmd.LogAnalyticsEventCmdFactory(request)
}
