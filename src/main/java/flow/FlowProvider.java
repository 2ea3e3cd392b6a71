/*
 * A zero-argument function type. Its empty FACTORY singleton acts as the receiver for
 * FlowProviders.create.
 */
package flow;

import kotlin.jvm.functions.Function0;

public interface FlowProvider extends Function0 {

  final class FlowProviderFactory {

    static final FlowProviderFactory INSTANCE = new FlowProviderFactory();

    private FlowProviderFactory() {
    }

  }

  FlowProviderFactory FACTORY = FlowProviderFactory.INSTANCE;

}
