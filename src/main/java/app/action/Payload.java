/*
 * Holds one two-argument Kotlin function, fixed at construction and returned unchanged by
 * getValue.
 */
package app.action;

import kotlin.jvm.functions.Function2;

public final class Payload {

    private final Function2 value;

    public Payload(Function2 value) {
        this.value = value;
    }

    public final Function2 getValue() {
        return value;
    }
}
