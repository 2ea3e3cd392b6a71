/*
 * Adapts a ConfigurationMonitor to FlowProvider by returning the monitor's config flow from
 * observeState, read anew on each call.
 */
package app.state;

import app.config2.ConfigurationMonitor;
import app.flow.provider.FlowProvider;

import kotlinx.coroutines.flow.Flow;

final class FlowStateAdapter implements FlowProvider {
   private final ConfigurationMonitor source;

   public FlowStateAdapter(ConfigurationMonitor source) {
      this.source = source;
   }

   @Override
   public Flow observeState() {
      return this.source.getConfigFlow();
   }
}
