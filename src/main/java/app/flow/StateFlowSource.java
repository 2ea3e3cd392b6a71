package app.flow;

import kotlinx.coroutines.flow.g_2;

public interface StateFlowSource {

    g_2 getFlow();

    /**
     * EMPTY is a stateless marker. The private constructor keeps INSTANCE the only Holder.
     */
    Holder EMPTY = Holder.INSTANCE;

    final class Holder {

        static final Holder INSTANCE = new Holder();

        private Holder() {

        }
    }
}
