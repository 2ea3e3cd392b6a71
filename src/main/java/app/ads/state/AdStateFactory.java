/*
 * Builds analytics messages: createIdle logs a screen-start event and createLoading a screen-stop
 * event, each wrapped in OnLogAnalyticsEventMsg.
 */
package app.ads.state;

import analytics.AnalyticsEvents;

import flow.state.Message2;

public abstract class AdStateFactory {
   public static final Message2 createIdle() {
      return new OnLogAnalyticsEventMsg(AnalyticsEvents.screenStart());
   }

   public static final Message2 createLoading() {
      return new OnLogAnalyticsEventMsg(AnalyticsEvents.screenStop());
   }
}
