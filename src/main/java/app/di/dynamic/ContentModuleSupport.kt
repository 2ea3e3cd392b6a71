/*
 * Sets up the command and loading side of dynamic content. A single SerializersModule under the
 * dynamic-content qualifier is built from every ContentContribution's type and dispatcher. A
 * resolver over all group and content refs feeds an ActionTrigger, which the single Handler2
 * loader wraps. Command handlers are registered as FlowBinding entries that the CommandHandler
 * factory gathers, and createModule calls registerModules last so they share its module.
 */
package app.di.dynamic

import app.commands.CommandHandler
import app.commands.DynamicCommandHandler
import app.commands.FlowBinding
import app.commands.LoadDynamicContentCmd as LoadDynamicContentCommand
import app.commands.LogAnalyticsEventCmd as LogAnalyticsEventCommand
import app.content.ActionTrigger
import app.content.DynamicContentLoader
import app.content.Handler2
import app.content.SharedStateProvider
import app.dynamic.content.DynamicContentGroupRef
import app.dynamic.content.DynamicContentRef
import app.dynamic2.DynamicContentResolver
import app.inject.DefinitionWrapper
import app.remoteconfig.FlowProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import registry.createModuleRegistry
import tracking.AnalyticsTracker

private val DYNAMIC_CONTENT_QUALIFIER: StringQualifier = named("dynamic-content")
/**
 * Exposes the same qualifier instance, so other modules can resolve the registry by it.
 */
val qualifier: StringQualifier get() = DYNAMIC_CONTENT_QUALIFIER

/**
 * 注册命令处理器。
 */
fun Module.registerModules() {
    // Each handler is wrapped in a FlowBinding keyed by the command class, which is what lets the
    // CommandHandler factory find it.
    singleton(LoadDynamicContentCommand::class) { scope ->
        LoadDynamicContentCommand.LoadDynamicContentHandler(scope.get<Handler2>())
    }
    singleton(LogAnalyticsEventCommand::class) { scope ->
        LogAnalyticsEventCommand.LogAnalyticsEventHandler(scope.get<AnalyticsTracker>())
    }

    // 汇总所有 FlowBinding 的命令处理器
    factory<CommandHandler>(definition = DefinitionWrapper {
        // Collects every bound FlowBinding at resolution time, so handlers from other loaded
        // modules are included too.
        DynamicCommandHandler(getAll<FlowBinding>())
    })
}

/**
 * 创建模块注册表和动态内容加载器。
 */
fun createModule(): Module = module {
    // 注册表：由所有 ContentContribution 的类型与值构建
    single<SerializersModule>(qualifier = qualifier) {
        // Uses each contribution's dispatcher rather than its creator, so no content elements are
        // built here.
        val flows = getAll<ContentContribution>().map { it.type to it.dispatcher }
        createModuleRegistry(flows)
    }.bind<SerializersModule>()

    // 动态内容解析链
    factory<DynamicContentResolver> {
        DynamicContentResolver(getAll<DynamicContentGroupRef>(), getAll<DynamicContentRef>())
    }

    // 动作触发器
    factory<ActionTrigger> {
        SharedStateProvider(get<FlowProvider>(), get<DynamicContentResolver>(), get<CoroutineScope>())
    }

    // 加载命令处理器
    single<Handler2> {
            // Handler2 is single, so the loader and the ActionTrigger it receives are created
            // once, although ActionTrigger itself is a factory.
            DynamicContentLoader(get<ActionTrigger>())
        }

    registerModules()
}
