package flow;

import tu.a_2;

public interface FlowProvider extends a_2 {

  final class FlowProviderFactory {

    /**
     * Holds no state; it serves only as the receiver for FlowProviders.create.
     */
    static final FlowProviderFactory INSTANCE = new FlowProviderFactory();

    private FlowProviderFactory() {
    }

  }

  FlowProviderFactory FACTORY = FlowProviderFactory.INSTANCE;

}
