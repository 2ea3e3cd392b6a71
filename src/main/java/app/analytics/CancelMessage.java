/*
 * Handles the cancel press on a confirmation screen as a stateless singleton message. invoke casts
 * the incoming state to ConfirmationViewState and returns an Update with a new state and one
 * LogAnalyticsEffect for the click.
 */
package app.analytics;

import analytics.AnalyticsEvents;
import analytics.Event;

import confirmation.ConfirmationType;
import app.connect2.ConfirmationViewState;
import app.connect2.ConfirmationViewStateKt;
import app.events.LogAnalyticsEffect;
import app.events2.DispatchBuildersKt;

import flow.state.OneTimeEvents;
import flow.state.EventConsumer;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class CancelMessage implements Message2 {
   public static final CancelMessage INSTANCE = new CancelMessage();

   private CancelMessage() {
   }

   public Update buildCancelResult(ConfirmationViewState state) {
      // The event pairs the current screen with NotConfirmed and fills the navigate slot, the
      // third constructor argument; screen, showLegacyAd and bannerNavigate carry over unchanged.
      EventConsumer consumer = OneTimeEvents.createDefault(DispatchBuildersKt.createSecond(state.getScreen(), ConfirmationType.ConfirmationResult.NotConfirmed.INSTANCE), null, 1, null);
      ConfirmationViewState newState = new ConfirmationViewState(state.getScreen(), state.getShowLegacyAd(), consumer, state.getBannerNavigate());
      Event params = AnalyticsEvents.buttonClick("cancel");
      // The analytics name comes from the old state, with a "cancel" button click as its
      // parameters.
      return Msgs.createSingleUpdate(newState, new LogAnalyticsEffect(ConfirmationViewStateKt.getConfirmationName(state), params));
   }

   @Override
   public Object invoke(Object state) {
      return buildCancelResult((ConfirmationViewState)state);
   }

   @Override
   public String toString() {
      return Msgs.msgName(this);
   }
}
