/*
 * Builds a Navigator, adding after the given dispatch entries one last entry for EventBase whose
 * predicate accepts any value and uses handler.
 */
package app.events2

fun createNavigator(
    scope: ParametersSource,
    handler: Dispatcher,
    handlers: List<DispatchEntry>,
    bindings: List<HandlerBinding>,
): EventBus {
  return Navigator(
      scope = scope,
      dispatcher = CompositeDispatcher(handlers.plus(
          DispatchEntry(
              EventBase::class,
              { _: Any? -> true },
              handler
          ))),
      handlerRegistry = ScreenHandlerRegistry(bindings),
  )
}
