package app.keys

/** The name the locale-list source ([app.source.EffectSource]) is bound under in Koin (app.di2). */
internal typealias KeyProvider = app.source.EffectSource
