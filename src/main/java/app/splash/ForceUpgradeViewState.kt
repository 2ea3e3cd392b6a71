/*
 * Holds the force-upgrade screen's navigation event, already consumed by default.
 */
package app.splash

import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class ForceUpgradeViewState(
    val navigate: EventConsumer = ConsumedEvent.instance,
)
