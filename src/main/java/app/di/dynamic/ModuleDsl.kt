/*
 * Module extensions that register an entry under a qualifier and also bind it to a shared type, so
 * getAll can gather them. singleton wraps a command handler in FlowBinding and contribute wraps a
 * content creator in ContentContribution, both keyed by the class's dispatcher() qualifier.
 * namedContent registers a group ref and an AdSource under the same name.
 */
package app.di.dynamic

import ads.source.AdSource
import ads.source.AdSourceKind
import app.commands.FlowBinding
import app.content.FlowElement
import app.dynamic.content.DynamicContentGroupRef
import condition.ValueTokenizer
import content.ref.ContentRefs
import dispatchers.dispatcher
import flow.state.FlowProvider
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import ui.definition.ViewTypes

/**
 * 注册单例 [FlowBinding]，绑定命令类型。
 *
 * @param clazz    命令类
 * @param block    命令处理器工厂
 */
fun Module.singleton(clazz: KClass<*>, block: (Scope) -> FlowProvider<*>) {
    // The qualifier comes from the class, so two calls with the same class use the same qualifier;
    // createdAtStart false defers creation until first request.
    val definition = single(
        qualifier = clazz.dispatcher(),
        createdAtStart = false,
        definition = {
            FlowBinding(type = clazz, handler = block.invoke(this))
        }
    )
    // This binding makes the entry visible to getAll<FlowBinding>() besides its qualified lookup.
    definition.bind<FlowBinding>()
}

/**
 * 以名称为限定符，注册 [DynamicContentGroupRef] 与 [AdSource] 单例。
 *
 * @param name 内容名称
 * @param block 交给 [AdSource] 的初始化块
 */
fun Module.namedContent(name: String, block: Scope.() -> Any) {
    val qualifier = named(name)
    single<DynamicContentGroupRef>(qualifier = qualifier) { DynamicContentGroupRef(name) }
        .bind<DynamicContentGroupRef>()
    // Shares the group ref's qualifier, so both are found by the same name.
    single<AdSource>(qualifier = qualifier) {
        // The kind pairs ContentRefs.contentRef with ViewTypes.view whatever the name is.
        AdSource(
            name = name,
            kind = AdSourceKind.Dynamic(ContentRefs.contentRef to ViewTypes.view),
            initializer = block,
        )
    }.bind<AdSource>()
}

/**
 * 注册单例 [ContentContribution]，以类型限定符区分。
 *
 * @param clazz   贡献的类型
 * @param serialId    与类型关联的值
 * @param source  内容创建函数
 */
fun Module.contribute(clazz: KClass<*>, serialId: ValueTokenizer, source: (Scope) -> FlowElement) {
    // The creator is stored, not called; it runs later with the scope the consumer passes, as in
    // the FlowSource factories.
    val definition = single(
        qualifier = clazz.dispatcher(),
        createdAtStart = false,
        definition = {
            ContentContribution(type = clazz, dispatcher = serialId, creator = source)
        }
    )
    definition.bind<ContentContribution>()
}
