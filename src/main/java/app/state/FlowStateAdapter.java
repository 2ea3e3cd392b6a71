package app.state;

import app.config2.ConfigurationMonitor;
import app.flow.provider.FlowProvider;

import kotlinx.coroutines.flow.g_2;

/**
 * Each call returns whatever the monitor's getConfigFlow currently returns.
 */
final class FlowStateAdapter implements FlowProvider {
   private final ConfigurationMonitor source;

   public FlowStateAdapter(ConfigurationMonitor source) {
      this.source = source;
   }

   @Override
   public g_2 observeState() {
      return this.source.getConfigFlow();
   }
}
