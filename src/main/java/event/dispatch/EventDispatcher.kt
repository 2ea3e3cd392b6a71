/*
 * Routes each event provider to one of three handlers chosen by its type, writing a debug log
 * entry at each stage. dispatch casts the parameters to a FragmentHostConfig and launches
 * dispatchEvent in the owner's lifecycleScope, so handling happens later, once the owner is
 * started. The interceptor, observer and dispatcher are fixed at construction.
 */
package event.dispatch

import androidx.lifecycle.lifecycleScope
import app.events2.Dispatcher
import app.events2.DefaultEvent
import app.events2.EventProvider
import app.events2.NavigationCommand
import app.events2.ParametersSource
import app.events2.ScreenEvent
import app.events2.SyncProcessor
import event.launch.EventHandler
import event.launch.EventInterceptor
import fragment.host.FragmentHostConfig
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

/**
 * Handles each [EventProvider] in a coroutine tied to the host's owner.
 *
 * @property [interceptor] _handles [LaunchCommand]s_
 * @property [observer] _handles [NavigationCommand]s_
 * @property [dispatcher] _handles [LaunchAndCloseCommand]s_
 */
class EventDispatcher(
    private val interceptor: EventInterceptor,
    private val observer: SyncProcessor,
    private val dispatcher: EventHandler
) : Dispatcher {

    private suspend fun dispatchEvent(config: FragmentHostConfig, provider: EventProvider) {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = { LogMessage.Text("Handling $provider") }
        // The logger is used only if it accepts DEBUG, so the message text is built only when it
        // will actually be logged.
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        if (logger != null) {
            logger.log(level, tags.prefixMessage(LogTags.getClassTag(config)), message(logger.context))
        }
        val event = provider.event
        // A ScreenEvent goes to dispatcher, a DefaultEvent to interceptor and a NavigationCommand
        // to observer; the first matching branch wins, and a provider matching none is not
        // handled.
        when (provider) {
            is ScreenEvent -> dispatcher.handle(event, config)
            is DefaultEvent -> interceptor.intercept(event, config)
            is NavigationCommand -> observer.process(event, config)
        }
    }

    override fun dispatch(provider: EventProvider, params: ParametersSource) {
        // Params that are not a FragmentHostConfig throw ClassCastException here, before any
        // logging or launching.
        val config = params as FragmentHostConfig
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = { LogMessage.Text("Initiate handling of $provider") }
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        if (logger != null) {
            logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }
        // launchWhenStarted holds the block until the owner reaches STARTED, and lifecycleScope
        // cancels it when the owner is destroyed.
        config.owner.lifecycleScope.launchWhenStarted {
            dispatchEvent(config, provider)
        }
    }
}
