package app.di.dynamic

import app.content.FlowElement
import condition.ValueTokenizer
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/*
 * The other names modules use for [contribute]: each registers one condition type with its
 * tokenizer and the flow provider that evaluates it.
 */

/** [contribute] with a creator that runs on the resolving scope. */
fun Module.register(clazz: KClass<*>, tokenizer: ValueTokenizer, source: Scope.() -> FlowElement) =
    contribute(clazz, tokenizer) { scope -> scope.source() }

/** [contribute] with a creator that runs on the resolving scope. */
fun Module.registerDynamic(clazz: KClass<*>, tokenizer: ValueTokenizer, source: Scope.() -> FlowElement) =
    contribute(clazz, tokenizer) { scope -> scope.source() }

/** [contribute] under the parameter names of the data modules. */
fun Module.factory(kClass: KClass<*>, qualifier: ValueTokenizer, factory: (Scope) -> FlowElement) =
    contribute(kClass, qualifier, factory)

/** The module DSL as an object, for callers that pass the module explicitly. */
object ModuleDsl {
    fun factory(module: Module, clazz: KClass<*>, serializer: ValueTokenizer, create: Scope.() -> FlowElement) =
        module.contribute(clazz, serializer) { scope -> scope.create() }
}
