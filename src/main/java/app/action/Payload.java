package app.action;

import tu.p_2;

/**
 * Holds one value exactly as given. Null is not rejected.
 */
public final class Payload {

    private final p_2 value;

    public Payload(p_2 value) {
        this.value = value;
    }

    public final p_2 getValue() {
        return value;
    }
}
