package com.free.vpn.screens.main.fragment

import app.ads8.RewardAdManager
import app.connect2.ConnectViewState
import app.events2.EventProvider
import flow.state.EventConsumer

/**
 * Small joins the connect screen reads under other names.
 */

/** The rewarded-ad manager (an object, so its one instance). */
internal val RewardAdManager.instance: RewardAdManager
    get() = this

/** The navigation the state carries. */
internal val ConnectViewState.navigationEvent: EventConsumer
    get() = navigate

/** Runs [action] with the pending navigation, once. */
internal fun EventConsumer.consume(action: (EventProvider) -> Unit) =
    consume(Unit) { action(it as EventProvider) }
