/*
 * Creates a FlowProvider backed by a ConfigurationMonitor's config flow. The companion holder is
 * not used.
 */
package app.state;

import app.config2.ConfigurationMonitor;
import app.flow.provider.FlowProvider;

public abstract class FlowStateFactory {
   public static final FlowProvider createStateSource(FlowProvider.Companion holder, ConfigurationMonitor monitor) {
      return new FlowStateAdapter(monitor);
   }
}
