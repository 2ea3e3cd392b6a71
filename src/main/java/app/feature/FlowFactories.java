/*
 * Builds a new FeatureStateFlows over the given flow source and observer on each call.
 */
package app.feature;

import app.content.FlowSource;
import app.remoteconfig.FlowObserver;

public abstract class FlowFactories {

    public static final FlowFactory create(FlowFactory.FlowFactoryHolder holder, FlowSource flowSource, FlowObserver flowObserver) {
        return new FeatureStateFlows(flowSource, flowObserver);
    }
}
