/*
 * Builds a FlowProviderImpl over the given StateSource, called extension-style on the factory.
 */
package flow;

import app.state.source.StateSource;

public abstract class FlowProviders {

  public static final FlowProvider create(FlowProvider.FlowProviderFactory flowProviderFactory, StateSource stateSource) {
    return new FlowProviderImpl(stateSource);
  }

}
