/*
 * Updates the view state when ads are requested: for a non-VIP user it returns a copy of the state
 * carrying a one-time event built for the native banner placement, while for a VIP user the state
 * passes through unchanged. Two messages are equal exactly when their VIP flags match.
 */
package app.ads4;

import app.ads.placement.BannerPlacement;

import app.meldazo.MeldaZoViewState;

import app.events2.DispatchBuildersKt;

import flow.state.OneTimeEvents;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class ShowAdsRequestedMsg implements Message2 {

    private final boolean isVipUser;

    public ShowAdsRequestedMsg(boolean isVipUser) {
        this.isVipUser = isVipUser;
    }

    public Update transform(MeldaZoViewState model) {
        MeldaZoViewState nextModel;
        // Only non-VIP users get the banner event attached to the new state; the model passed in
        // is reused as is for VIP users.
        if (!this.isVipUser) {
            nextModel = model.copy(OneTimeEvents.createDefault(
                    DispatchBuildersKt.createThird(BannerPlacement.MeldaZoBannerNative.INSTANCE), null, 1, null));
        } else {
            nextModel = model;
        }

        return Msgs.createUpdate(nextModel);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowAdsRequestedMsg)) {
            return false;
        } else {
            ShowAdsRequestedMsg that = (ShowAdsRequestedMsg) other;
            return this.isVipUser == that.isVipUser;
        }
    }

    @Override
    public int hashCode() {
        // Gives 1 for a VIP message and 0 otherwise, which agrees with equals, since that compares
        // only this flag.
        int result = this.isVipUser ? 1 : 0;
        if (result != 0) {
            result = 1;
        }

        return result;
    }

    @Override
    public Object invoke(Object o) {
        return transform((MeldaZoViewState) o);
    }

    @Override
    public String toString() {
        return "OnShowAdsRequestedMsg(isVipUser=" + this.isVipUser + ")";
    }
}
