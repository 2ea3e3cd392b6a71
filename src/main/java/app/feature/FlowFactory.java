package app.feature;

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
}
