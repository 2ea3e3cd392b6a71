package app.feature;

import feature.config.AdResult;
import kotlinx.coroutines.flow.g_2;

public interface FlowFactory {

    FlowFactoryHolder factory = FlowFactoryHolder.INSTANCE;

    public static final class FlowFactoryHolder {

        static final FlowFactoryHolder INSTANCE = new FlowFactoryHolder();

        private FlowFactoryHolder() {
        }
    }

    g_2 flow(AdResult adResult);
}
