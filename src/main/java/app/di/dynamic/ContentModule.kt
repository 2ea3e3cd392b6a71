/*
 * Wires the dynamic content screen. FlowSource is assembled from every registered
 * ContentContribution. DynamicContext is provided as a factory of a three-argument lambda, so
 * callers supply the lifecycle owner, view and ad request at creation time. The fragment module
 * links DynamicContentScreen to DynamicContentFragment through a named flow that copies the screen
 * into the fragment's arguments.
 */
package app.di.dynamic

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ads.config2.DefaultAdRequest
import app.commands.CommandHandler
import app.condition.Condition
import app.content.FlowSource
import ui.dynamic.DynamicContext
import app.dynamiccontent.ui.DynamicContentFragment
import app.filter.FilterState as ConditionFilter
import app.inject.DefinitionWrapper
import di.events.initFragmentModule
import event.dispatch.createNamedFlow
import flow.state.StateFunctions
import org.koin.core.module.Module
import org.koin.dsl.module
import screen.dynamic.DynamicContentScreen
import tracking.AdResultCollector

/**
 * DI 模块：注册动态内容相关的绑定。
 */
fun create(): Module = module {
    // --- FlowSource — 从 ContentContribution 构建 ---
    factory<FlowSource>(definition = DefinitionWrapper {
        // Each contribution becomes a pair of its type and the element its creator builds from the
        // current scope; being a factory, this rebuilds the whole list on every get.
        FlowSource.from(
            getAll<ContentContribution>()
                .map { it.type to it.creator(this) }
        )
    })

    // --- DefaultAdRequest ---
    factory<DefaultAdRequest> { DefaultAdRequest(get<CommandHandler>()) }

    // --- DynamicContext ---
    factory<(LifecycleOwner, View, DefaultAdRequest) -> DynamicContext>(definition = DefinitionWrapper {
        { lifecycleOwner, screen, parameters ->
            val condition: ConditionFilter = ConditionFilter.of(StateFunctions.state(parameters))
            // The contribution pairs are rebuilt on each lambda call and are not shared with the
            // FlowSource factory above.
            val flows = getAll<ContentContribution>().map { it.type to it.creator(this) }
            // The Condition entry, built from the parameters' state, is placed first, ahead of all
            // contributed pairs.
            val resolver = FlowSource.from(listOf(Condition::class to condition) + flows)
            // The collector is resolved when the lambda runs, not when the factory is created.
            val collector: AdResultCollector = get<AdResultCollector>()
            DynamicContext(
                lifecycleOwner,
                view = screen,
                viewModel = parameters,
                conditionHandlerUseCase = resolver,
                tracePerformanceUseCase = collector,
            )
        }
    })

    initFragmentModule(DynamicContentScreen::class) {
        // Screen and fragment arrive untyped and are cast, so a screen or fragment of another type
        // throws ClassCastException here.
        createNamedFlow(DynamicContentFragment::class) { screen, fragment ->
            DynamicContentFragment.putArguments(screen as DynamicContentScreen, fragment as DynamicContentFragment)
        }
    }
}
