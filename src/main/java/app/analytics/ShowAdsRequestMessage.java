/*
 * Decides which banner event, if any, a confirmation screen gets, based on VIP status and the
 * configured mediation platform. invoke casts the state to ConfirmationViewState and returns an
 * Update with only a new state, no effects. Equality and hashing cover both fields, so two
 * messages with the same flag and platform compare equal.
 */
package app.analytics;

import advertising.SupportedMediationPlatform;

import app.ads.placement.BannerPlacement;
import app.connect2.ConfirmationViewState;
import app.events2.DispatchBuildersKt;

import flow.state.OneTimeEvents;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

import kotlin.NoWhenBranchMatchedException;

public final class ShowAdsRequestMessage implements Message2 {
   private final boolean isVipUser;
   private final SupportedMediationPlatform supportedMediationPlatform;

   public ShowAdsRequestMessage(boolean isVipUser, SupportedMediationPlatform supportedMediationPlatform) {
      this.isVipUser = isVipUser;
      this.supportedMediationPlatform = supportedMediationPlatform;
   }

   public Update buildAdsRequest(ConfirmationViewState state) {
      // VIP users get the state back unchanged, so neither banner slot is touched.
      if(this.isVipUser) {
         return Msgs.createUpdate(state);
      } else {
         SupportedMediationPlatform platform = this.supportedMediationPlatform;
         ConfirmationViewState newState;
         // A Java switch on an enum dereferences it, so a null platform throws
         // NullPointerException here.
         switch(platform) {
            case AD_MOB:
            case IRON_SOURCE:
               // AdMob and IronSource both place a one-time event for the native disconnect banner
               // in the bannerNavigate slot, keeping showLegacyAd and navigate.
               newState = new ConfirmationViewState(state.getScreen(), state.getShowLegacyAd(), state.getNavigate(), OneTimeEvents.createDefault(DispatchBuildersKt.createThird(BannerPlacement.VpnDisconnectConfirmationBannerNative.INSTANCE), null, 1, null));
               break;
            case LEGACY_AD_MOB:
               // Legacy AdMob replaces showLegacyAd with an empty one-time event and keeps the
               // existing bannerNavigate.
               newState = new ConfirmationViewState(state.getScreen(), OneTimeEvents.empty(), state.getNavigate(), state.getBannerNavigate());
               break;
            default:
               // Reached only by an enum constant other than the three handled above.
               throw new NoWhenBranchMatchedException();
         }

         return Msgs.createUpdate(newState);
      }
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ShowAdsRequestMessage)) {
         return false;
      } else {
         ShowAdsRequestMessage message = (ShowAdsRequestMessage)other;
         if(this.isVipUser != message.isVipUser) {
            return false;
         } else {
            SupportedMediationPlatform platform = this.supportedMediationPlatform;
            SupportedMediationPlatform otherPlatform = message.supportedMediationPlatform;
            if(platform != otherPlatform) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public int hashCode() {
      // The flag contributes 1 or 0. For example, a VIP message hashes to 31 plus the platform
      // hash, and a non-VIP message hashes to the platform hash alone.
      int vipFlag = this.isVipUser ? 1 : 0;
      int vipHash = vipFlag;
      if(vipFlag != 0) {
         vipHash = 1;
      }

      int platformHash = this.supportedMediationPlatform.hashCode();
      return vipHash * 31 + platformHash;
   }

   @Override
   public Object invoke(Object state) {
      return buildAdsRequest((ConfirmationViewState)state);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The printed name is the fixed text OnShowAdsRequestedMsg, not the class name.
      builder.append("OnShowAdsRequestedMsg(isVipUser=");
      builder.append(this.isVipUser);
      builder.append(", supportedMediationPlatform=");
      builder.append(this.supportedMediationPlatform);
      builder.append(')');
      return builder.toString();
   }
}
