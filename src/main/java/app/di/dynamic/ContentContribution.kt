package app.di.dynamic

import app.content.FlowElement
import condition.ValueTokenizer
import kotlin.reflect.KClass
import org.koin.core.scope.Scope

/**
 * One condition type of the dynamic content engine: the condition class [type], the tokenizer
 * ([dispatcher]) that reads and writes it in condition strings, and the [creator] of the flow
 * provider that evaluates it. The creator is stored uninvoked; consumers run it with their scope.
 */
class ContentContribution(
    val type: KClass<*>,
    val dispatcher: ValueTokenizer,
    val creator: (Scope) -> FlowElement,
)
