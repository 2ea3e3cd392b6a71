/*
 * Reducer step for a VPN disconnection, parameterized by two flags. isRateRequired wins: it
 * attaches a DefaultHandler dispatch and ignores the VIP flag. Otherwise applyVipState decides
 * what follows.
 */
package app.reducer.connection;

import app.ads.placement.InterstitialAdScreen;
import app.connect2.ConnectViewState;
import app.events2.DispatchBuildersKt;
import app.screen.connection.ConnectionStoppedReportScreen;
import app.singleton.DefaultHandler;
import flow.state.EventFlows;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.OneTimeEvents;
import flow.state.Update;

public final class VpnDisconnectedHandler implements Message2 {
    private final boolean isRateRequired;
    private final boolean isVipUser;

    public VpnDisconnectedHandler(boolean z, boolean z2) {
        this.isRateRequired = z;
        this.isVipUser = z2;
    }

    private final ConnectViewState applyVipState(ConnectViewState state) {
        if (isVipUser) {
            // VIP users get the report screen dispatch with false attached directly to the state.
            ConnectViewState command = ReducerUtils.withCommand(state, DispatchBuildersKt.createThird(new ConnectionStoppedReportScreen(false)));

            state = command;
        } else {
            // Non-VIP users see an interstitial ad before the report screen
            state = ConnectViewState.copy(state, null, null, null, null, null, 0,
                    EventFlows.INSTANCE.oneTimeEvent(
                            OneTimeEvents.createDefault(DispatchBuildersKt.createThird(new ConnectionStoppedReportScreen(true)), null, 1, null),
                            DispatchBuildersKt.createThird(new InterstitialAdScreen("vpn_disconnection_status_full", "interstitial_ad_on_report_screen_id"))),
                    63, null);
        }
        return state;
    }

    public Update handle(ConnectViewState state) {
        Update update;
        // Rate handling takes precedence, so the VIP and ad logic runs only when it is false.
        if (isRateRequired) {
            ConnectViewState command = ReducerUtils.withCommand(state, DispatchBuildersKt.createThird(DefaultHandler.INSTANCE));

            update = Msgs.createUpdate(command);
        } else {
            ConnectViewState newState = applyVipState(state);
            update = Msgs.createUpdate(newState);
        }
        return update;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VpnDisconnectedHandler)) {
            return false;
        }
        VpnDisconnectedHandler other = (VpnDisconnectedHandler) o;
        if (isRateRequired != other.isRateRequired) {
            return false;
        }
        return isVipUser == other.isVipUser;
    }

    @Override
    public int hashCode() {
        // Each flag contributes 0 or 1: (true, false) gives 31, (false, true) gives 1 and (true,
        // true) gives 32.
        return (isRateRequired ? 1 : 0) * 31 + (isVipUser ? 1 : 0);
    }

    @Override
    public Object invoke(Object o) {
        return handle((ConnectViewState) o);
    }

    @Override
    public String toString() {
        return "OnVpnDisconnectedMsg(isRateRequired=" + isRateRequired + ", isVipUser=" + isVipUser + ")";
    }
}
