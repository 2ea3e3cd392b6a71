package app.screen2

import flow.state.Action

/**
 * The splash start-up tasks the splash store runs as commands; TaskRouter picks each one's
 * flow factory.
 */
sealed interface Tracker : Action

/**
 * A splash task that runs as a flow over the screen's lifetime.
 */
sealed interface ScreenFlowAction : Tracker
