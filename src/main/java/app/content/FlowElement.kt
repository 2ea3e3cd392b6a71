package app.content

/** The flow provider a condition type contributes: Boolean flows for its conditions. */
typealias FlowElement = FlowProvider
