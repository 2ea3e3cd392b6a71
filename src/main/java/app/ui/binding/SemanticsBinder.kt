/*
 * Binds semantics configuration entries to a view, observing each entry as a flow of resolved
 * changes. Already resolved entries are wrapped as a single value. Unresolved entries are resolved
 * through the context's condition handler and expanded recursively, and transformLatest drops the
 * previous inner flow whenever a new resolution arrives. Required changes apply click handling, a
 * role, a content description, or disabling for Empty. Non-required changes remove the property,
 * which only Empty supports. Click actions run in the lifecycle scope and send their result to the
 * view model.
 */
package app.ui.binding

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.action.ClickProperty
import app.action.Empty
import app.action.RoleProperty
import app.action.SemanticsBase
import app.action.TextComponent
import app.action.UnresolvedProperty
import app.modifier.SemanticsModifier
import app.resolve.FlowResult
import app.resolve.ResolvedOptionalValue
import app.resolve.toFlow
import app.resolve.toResolved
import app.resolve.toResolvedFlow
import app.resolve.wrapFlow
import app.resolve.wrapValue
import bridge.mapper.observeOnView
import bridge.mapper.toStateFlow
import accessibility.AccessibilityActions
import accessibility.RoleDescriptionAction
import accessibility.ToggleDescriptionAction
import content.render.ContentMapper
import flow.state.StateFunctions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ui.dynamic.DynamicContext
import ui.dynamic.createActionContext

object SemanticsBinder {

    fun bindProperties(a: DynamicContext, x: SemanticsModifier) {
        // Each entry gets its own observation, so entries update independently of one another.
        x.configuration.forEach { t ->
            observeOnView(a, a.toChangeFlow(t as SemanticsBase)) { a.applyChange(it) }
        }
    }

    private fun SemanticsBase.applyTo(a: DynamicContext) {
        when (this) {
            is ClickProperty -> a.applyClickAction(this)
            is UnresolvedProperty -> throw IllegalArgumentException("The value should be resolved")
            // A required Empty disables the view, and removeTo enables it again once the change is
            // no longer required.
            Empty.INSTANCE -> a.view.isEnabled = false
            is RoleProperty -> a.applyStateProperty(this)
            is TextComponent -> ContentMapper.render(a, text, a.view::setContentDescription)
        }
    }

    private fun DynamicContext.applyClickAction(j: ClickProperty) {
        // The listener passes the clicked view on to onClickAction, which launches the click
        // action.
        view.setOnClickListener { onClickAction(this, j, it) }

        // The accessibility label follows the latest resolved click label.
        val label = toStateFlow(this, ContentMapper.map(this, j.action.label), "")
        AccessibilityActions.addAction(
            view,
            ToggleDescriptionAction { label.value }
        )
    }

    private fun DynamicContext.applyStateProperty(s: RoleProperty) {
        AccessibilityActions.addAction(view, RoleDescriptionAction(s.role))
    }

    private fun DynamicContext.applyChange(c: ResolvedOptionalValue<SemanticsBase>) {
        // A change with isRequired false undoes a property that was applied earlier.
        if (c.isRequired) {
            c.value.applyTo(this)
        } else {
            c.value.removeTo(this)
        }
    }

    private fun SemanticsBase.removeTo(a: DynamicContext) {
        if (this == Empty.INSTANCE) {
            a.view.isEnabled = true
        } else {
            throw UnsupportedOperationException("Removal of semantics property $this is not yet supported")
        }
    }

    private fun DynamicContext.toChangeFlow(t: SemanticsBase): FlowResult<ResolvedOptionalValue<SemanticsBase>> = when (t) {
        is UnresolvedProperty -> {
            conditionHandlerUseCase.toResolvedFlow(t.value)
                .transformLatest { emitAll(observeChange(this@toChangeFlow, it)) }
                .wrapFlow()
        }
        else -> t.toResolved().wrapValue()
    }

    private fun observeChange(
        a: DynamicContext,
        change: ResolvedOptionalValue<SemanticsBase>
    ): Flow<ResolvedOptionalValue<SemanticsBase>> {
        // The inner flow is collected through ChangeCollector, so the outer change's isRequired is
        // combined with each inner value's flag.
        val flow = a.toChangeFlow(change.value).toFlow()
        return object : Flow<ResolvedOptionalValue<SemanticsBase>> {
            override suspend fun collect(collector: FlowCollector<ResolvedOptionalValue<SemanticsBase>>) {
                flow.collect(ChangeCollector(collector, change))
            }
        }
    }

    private fun onClickAction(a: DynamicContext, j: ClickProperty, view: View) {
        // The coroutine is tied to the lifecycle owner and is cancelled when that lifecycle is
        // destroyed.
        a.lifecycleOwner.lifecycleScope.launch {
            val actionContext = createActionContext(a)
            val result = j.action.onClick.perform(actionContext)
            // The result reaches the view model only after perform returns.
            StateFunctions.send(a.viewModel, result)
        }
    }
}
