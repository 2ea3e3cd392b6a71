package app.remoteconfig

/** Gives the flow of remote-config maps (FlowProvider under the name the dynamic content code uses). */
typealias ConfigFlowFactory = FlowProvider
