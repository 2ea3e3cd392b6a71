/*
 * Reducer message that carries one banner ad status and turns it into a state update plus
 * follow-up commands. reduce applies the navigation update only when the ad failed to load, and
 * pairs the resulting state with the commands chosen by actionsFor. Clicked yields
 * OtherObjectCommand, FailedToLoad and Loaded yield ObjectCommand, and Closed, Impression and
 * Opened yield no commands. Equality and hashing depend on the status alone.
 */
package app.ads.state;

import app.banner3.BannerStateUpdates;
import app.banner3.BannerViewState;

import banner.BannerEvent;

import kotlin.collections.CollectionsKt;

import commands.ObjectCommand;
import commands.OtherObjectCommand;

import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class OnAdStatusChangedMsg implements Message2 {
   private final BannerEvent status;

   public OnAdStatusChangedMsg(BannerEvent status) {
      this.status = status;
   }

   private final List actionsFor() {
      List actions;
      switch (this.status) {
         case Clicked:
            actions = CollectionsKt.listOf(OtherObjectCommand.INSTANCE);
            break;
         case FailedToLoad:
         case Loaded:
            actions = CollectionsKt.listOf(ObjectCommand.INSTANCE);
            break;
         case Closed:
         case Impression:
         case Opened:
            actions = CollectionsKt.emptyList();
            break;
         default:
            // Reached only for a BannerEvent constant not listed above; a null status would
            // instead throw NullPointerException at the switch.
            throw new NoWhenBranchMatchedException();
      }

      return actions;
   }

   public Update reduce(BannerViewState state) {
      BannerViewState newState;
      // A failed load therefore both navigates and emits ObjectCommand, while Loaded emits the
      // same command with the state unchanged.
      if (this.status == BannerEvent.FailedToLoad) {
         newState = BannerStateUpdates.withNavigation(state);
      } else {
         newState = state;
      }

      return Msgs.createUpdate(newState, this.actionsFor());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnAdStatusChangedMsg)) {
         return false;
      } else {
         OnAdStatusChangedMsg msg = (OnAdStatusChangedMsg)other;
         return this.status == msg.status;
      }
   }

   @Override
   public int hashCode() {
      return this.status.hashCode();
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BannerViewState)o);
   }

   @Override
   public String toString() {
      return "OnAdStatusChangedMsg(adStatus=" + this.status + ")";
   }
}
