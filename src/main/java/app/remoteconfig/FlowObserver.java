/*
 * Declares one method that turns an AdResult into a Flow to collect.
 */
package app.remoteconfig;

import feature.config.AdResult;

import kotlinx.coroutines.flow.Flow;

public interface FlowObserver {
    Flow observe(AdResult config);
}
