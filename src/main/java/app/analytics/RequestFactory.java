/*
 * Builds analytics messages, wrapping the screen-start event or the screen-stop event in a new
 * OnLogAnalyticsEventMsg on each call.
 */
package app.analytics;

import analytics.AnalyticsEvents;

import flow.state.Message2;

public abstract class RequestFactory {
   public static final Message2 createFirstRequest() {
      return new OnLogAnalyticsEventMsg(AnalyticsEvents.screenStart());
   }

   public static final Message2 createSecondRequest() {
      return new OnLogAnalyticsEventMsg(AnalyticsEvents.screenStop());
   }
}
