/*
 * Declares a source that exposes a Flow through getFlow, with a single shared Holder instance as
 * the EMPTY constant.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;

public interface StateFlowSource {

    Flow getFlow();

    Holder EMPTY = Holder.INSTANCE;

    final class Holder {

        static final Holder INSTANCE = new Holder();

        private Holder() {

        }
    }
}
