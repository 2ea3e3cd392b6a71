/*
 * Adapts a StateSource to FlowProvider: each invoke calls getState again and returns that flow.
 */
package flow;

import app.state.source.StateSource;

import kotlinx.coroutines.flow.Flow;

final class FlowProviderImpl implements FlowProvider {

  private final StateSource source;

  public FlowProviderImpl(StateSource source) {
    this.source = source;
  }

  @Override
  public Flow invoke() {
    return source.getState();
  }

}
