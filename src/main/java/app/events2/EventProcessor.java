package app.events2;

import tu.p_2;

public interface EventProcessor extends p_2 {
    /**
     * Handles one event, with the Result passed alongside it.
     */
    void process(Event event, Result result);
}
