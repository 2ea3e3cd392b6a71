package app.msg

import analytics.AnalyticsEvents
import app.state.AppState
import flow.state.Message2

/** Sent when the dynamic content screen starts: logs the screen-start event. */
fun started(): Message2<AppState> = OnLogAnalyticsEventMsg(AnalyticsEvents.screenStart())

/** Sent when the dynamic content screen stops: logs the screen-stop event. */
fun stopped(): Message2<AppState> = OnLogAnalyticsEventMsg(AnalyticsEvents.screenStop())
