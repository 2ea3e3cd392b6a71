package app.msg

import analytics.AnalyticsEvents
import app.state.AppState
import flow.state.Message2

/** Message for a tap on a dynamic button: logs a button-click event with the button's [name]. */
object ButtonClickedMsg {
    fun create(name: String): Message2<AppState> = OnLogAnalyticsEventMsg(AnalyticsEvents.buttonClick(name))
}
