/*
 * Acts as the event bus for one fixed scope: subscribe logs each event and hands it to the
 * composite dispatcher, while flowOf logs the requested class and asks the screen handler registry
 * for that class's flow. Both paths pass the same scope given at construction.
 */
package app.events2

import kotlinx.coroutines.flow.Flow
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import kotlin.reflect.KClass

class Navigator(
    private val scope: ParametersSource,
    private val dispatcher: CompositeDispatcher,
    private val handlerRegistry: ScreenHandlerRegistry,
) : EventBus {
  override fun subscribe(event: EventProvider) {
    val level = LogLevel.DEBUG
    val tags = MessagePrefix.NoPrefix
    val message: (LogContext) -> LogMessage = { LogMessage.Text("navigate $event") }
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    if (logger != null) {
      logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
    }
    dispatcher.dispatch(event, scope)
  }

  override fun flowOf(kclass: KClass<*>): Flow<*> {
    val level = LogLevel.DEBUG
    val tags = MessagePrefix.NoPrefix
    val message: (LogContext) -> LogMessage = { LogMessage.Text("getResult $kclass") }
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    if (logger != null) {
      logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
    }
    // The registry throws IllegalArgumentException when no binding matches kclass exactly.
    return handlerRegistry.handle(kclass, scope)
  }

}
