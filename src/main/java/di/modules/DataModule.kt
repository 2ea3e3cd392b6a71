/*
 * Koin module that builds FilterState over an empty flow and contributes boolean and string-pair
 * condition handlers whose codecs resolve that FilterState.
 */
package di.modules

import app.condition.BooleanStateCondition as ConditionHandler
import app.condition.StringStateValueCondition
import app.filter.FilterState
import app.di.dynamic.contribute
import app.state2.BooleanStateCodec
import app.state2.StringPairStateCodec
import kotlinx.coroutines.flow.emptyFlow
import org.koin.core.module.Module
import org.koin.dsl.module

object DataModule {

    fun create(): Module = module {
        // As a factory, each get returns a new FilterState, so the two contributions do not share
        // one.
        factory<FilterState> {
            FilterState.create(emptyFlow())
        }
        contribute(ConditionHandler::class, BooleanStateCodec.provider()) {
            it.get<FilterState>()
        }
        contribute(StringStateValueCondition::class, StringPairStateCodec.provider()) {
            it.get<FilterState>()
        }
    }
}
