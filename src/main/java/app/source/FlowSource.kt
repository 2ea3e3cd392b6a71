package app.source

/** The name app.flow3.ConfigFlowSource implements [EffectSource] under. */
internal typealias FlowSource = EffectSource
