/*
 * Handles the state when the AdMob SDK is reported as not initialized. It copies the banner state
 * with that flag raised and then checks the newest queued event. If that event is a one-time event
 * whose content wraps an AdEvent, it applies the navigation update. Otherwise the state passes
 * through unchanged. Either way, the result is wrapped in an Update.
 */
package app.ads.state;

import adevents.AdEvent;

import app.banner3.BannerStateUpdates;
import app.banner3.BannerViewState;

import app.events2.EventProvider;

import flow.state.EventConsumer;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.OneTimeEvent;
import flow.state.Update;

public final class AdRequestNormalizer implements Message2 {
   public static final AdRequestNormalizer INSTANCE = new AdRequestNormalizer();

   private BannerViewState adjustRequest(BannerViewState state) {
      // Only the latest event is inspected, so an AdEvent queued behind some other event does not
      // trigger navigation here.
      EventConsumer event = state.getEvents().getLatest();
      return event instanceof OneTimeEvent && ((EventProvider)((OneTimeEvent)event).getContent()).getEvent() instanceof AdEvent
         ? BannerStateUpdates.withNavigation(state)
         : state;
   }

   public Update process(BannerViewState viewState) {
      if (!viewState.isAdMobInitialized()) {
         // mask 13 keeps every field except the second, which becomes true
         viewState = adjustRequest(viewState.copy(viewState.getScreen(), true, viewState.getAdUnitIds(), viewState.getEvents()));
      }

      return Msgs.createUpdate(viewState);
   }

   private AdRequestNormalizer() {
   }

   @Override
   public Object invoke(Object o) {
      return process((BannerViewState)o);
   }

   @Override
   public String toString() {
      return Msgs.msgName(this);
   }
}
