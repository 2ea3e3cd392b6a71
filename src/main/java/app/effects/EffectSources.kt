package app.effects

import app.source.EffectSource

/** The first-locale effect over the locale-list [source] (see [EffectFactory.create]). */
internal fun Effect.Companion.fromKeyProvider(source: EffectSource): Effect = EffectFactory.create(this, source)
