package app.source

import app.locale3.LocaleInfo
import kotlinx.coroutines.flow.Flow

/**
 * The device locale list as a flow (implemented by app.flow3.ConfigFlowSource); the first locale of
 * each list is what app.effects.FirstItemFlow passes on.
 */
internal interface EffectSource {
    fun observe(): Flow<List<LocaleInfo>>

    companion object
}
