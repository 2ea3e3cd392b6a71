package app.state

import app.config2.ConfigurationMonitor
import app.flow.provider.FlowProvider

/** A provider of the configuration state [monitor] watches (see [FlowStateFactory]). */
fun FlowProvider.Companion.createStateSource(monitor: ConfigurationMonitor): FlowProvider =
    FlowStateFactory.createStateSource(this, monitor)
