package app.data

/** The name app.effects.FirstItemFlow reads the locale-list source under. */
internal typealias ListFlowSource = app.source.EffectSource
