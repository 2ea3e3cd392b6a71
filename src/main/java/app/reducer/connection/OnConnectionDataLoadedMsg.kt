/*
 * Handles the arrival of the auth token for a pending data collection step and, when the model is
 * complete, starts the VPN service. The token is stored only if the operation still equals
 * expectedOperation. reduceData then requires a valid server and a non-empty token, sets Starting
 * and queues a navigation event for ConnectVpnService. For users who are not VIP, that event may
 * be wrapped with an interstitial ad screen.
 */
package app.reducer.connection

import app.connect2.ConnectState
import app.connect2.ConnectViewState
import app.screen.connection.IdleState
import app.server2.isValid
import app.vpn.ConnectVpnService
import app.vpn.command.ReportIllegalStateCmd
import app.events2.DispatchBuildersKt.createThird
import flow.state.EventConsumer
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.createUpdate
import android.util.Log
import util.Preferences
import app.ads.placement.InterstitialAdScreen

data class OnConnectionDataLoadedMsg(
    private val authToken: String,
    private val expectedOperation: ConnectState.Active.DataCollection,
    private val isVipUser: Boolean
) : Message2<ConnectViewState> {

    override fun invoke(c: ConnectViewState): Update<ConnectViewState> {
        // A message whose expectedOperation no longer matches the current operation is reported as
        // an illegal state, and its token is not stored.
        return ReducerUtils.expectState(c, expectedOperation) { c ->
            reduceData(c.copy(authToken = authToken))
        }
    }

    private fun reduceData(c: ConnectViewState): Update<ConnectViewState> {
        return if (c.operation is ConnectState.Active) {
            if (c.currentServer.isValid && c.authToken.isNotEmpty()) {
                createUpdate(
                    c.copy(
                        operation = ConnectState.Active.Starting.instance,
                        navigate = c
                            .let {
                                OneTimeEvent(ConnectVpnService(
                                    authToken = it.authToken,
                                    server = it.currentServer,
                                ).let(::createThird))
                            }
                            .let { addAdIfNeeded(it) }
                    )
                )
            } else {
                // An invalid server or an empty token resets the operation to Ready, navigates to
                // the idle screen and reports the illegal state in one update.
                createSingleUpdate(
                    ReducerUtils.withCommand(ReducerUtils.resetState(c), createThird(IdleState.INSTANCE)),
                    ReportIllegalStateCmd("connection model is invalid, cannot start VPN service")
                )
            }
        } else {
            createSingleUpdate(c, ReportIllegalStateCmd("Expected `${ConnectState.Active::class}` but was `${c.operation}`"))
        }
    }

    /**
     * VIP users get the connect event unchanged. Otherwise the preference flag decides whether the
     * connect event is wrapped in a new OneTimeEvent that also carries the interstitial ad screen
     * event.
     */
    private fun addAdIfNeeded(consumer: EventConsumer): EventConsumer {
        return if (isVipUser) {
            consumer
        } else {
            // Only a true value of key_rewarded_ad_not_shown adds the interstitial; false leaves
            // the connect event as it was.
            val isTimerOn: Boolean = Preferences.getInstance().getBoolean(
                "key_rewarded_ad_not_shown"
            )
            if (isTimerOn) {
                OneTimeEvent(
                    InterstitialAdScreen(
                        "vpn_connection_status_full",
                        "interstitial_ad_on_vpn_start_screen_id"
                    ).let(::createThird), consumer
                )
            } else {
                Log.i("AdmobDebug", "Skipping connect ads shit!")
                consumer
            }
        }
    }
}
