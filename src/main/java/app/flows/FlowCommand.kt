package app.flows

import flow.state.Action

/**
 * A command of the main screen's store (browser toggle, native-ad refresh, VPN status): its
 * messages come from the flow its provider builds.
 */
sealed interface FlowCommand : Action
