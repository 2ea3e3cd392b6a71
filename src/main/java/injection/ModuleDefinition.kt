/*
 * Supplies the Koin declarations as a function object: it registers, through ObserverModule, a
 * Dispatcher keyed by NoOpHandler and built by PresenterFactory.
 */
package injection

import app.feedback.FeedbackEmailSender
import app.noop.NoOpHandler
import app.events2.Dispatcher
import di.events.ObserverModule
import domain.ConfirmationInteractor
import event.dispatch.DelegatingNoOpDispatcher
import org.koin.core.module.Module
import org.koin.core.scope.Scope

internal object ModuleDefinition : (Module) -> Unit {
    override fun invoke(builder: Module) = builder.defineBindings()

    private fun Module.defineBindings() {
        val presenterFactory = PresenterFactory
        ObserverModule.declareDefinitionFor(
            builder = this,
            kc = NoOpHandler::class,
            handler = presenterFactory
        )
    }

    private object PresenterFactory : (Scope) -> Dispatcher {

        /**
         * Resolves ConfirmationInteractor from the given scope and passes it as the sender of a
         * FeedbackEmailSender, which is wrapped in DelegatingNoOpDispatcher.
         */
        override fun invoke(context: Scope): Dispatcher {
            val interactor = context.get<ConfirmationInteractor>()
            val legacyPresenter = DelegatingNoOpDispatcher(
                child = FeedbackEmailSender(
                    sender = interactor,
                )
            )
            return legacyPresenter
        }
    }
}
