package app.feature;

import app.content.FlowSource;
import app.remoteconfig.FlowObserver;
import feature.config.AdResult;
import kotlinx.coroutines.flow.Flow;

public interface FlowFactory {

    FlowFactoryHolder factory = FlowFactoryHolder.INSTANCE;

    public static final class FlowFactoryHolder {

        static final FlowFactoryHolder INSTANCE = new FlowFactoryHolder();

        private FlowFactoryHolder() {
        }
    }

    Flow flow(AdResult adResult);

    /**
     * The feature-state flows over the flow source and the remote configs of the observer.
     */
    static FlowFactory create(FlowSource flowSource, FlowObserver flowObserver) {
        return FlowFactories.create(factory, flowSource, flowObserver);
    }
}
