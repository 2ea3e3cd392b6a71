package app.encryption

import app.flow3.configFlowSource
import app.locale.LocaleFlow
import app.source.EffectSource

/** The device locale-list source over the shared [flow] of locale changes. */
internal fun EffectSource.Companion.fromLocaleFlow(flow: LocaleFlow): EffectSource = configFlowSource(flow)
