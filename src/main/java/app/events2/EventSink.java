package app.events2;

import tu.q_2;

public interface EventSink extends q_2 {
    /**
     * Every call carries a TypedEvent, a value and a Result together.
     */
    void onEvent(TypedEvent event, Object value, Result result);
}
