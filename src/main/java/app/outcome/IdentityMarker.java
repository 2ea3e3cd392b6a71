/*
 * Singleton BinaryCondition that holds no state.
 */
package app.outcome;

public final class IdentityMarker extends BinaryCondition {
    public static final IdentityMarker INSTANCE = new IdentityMarker();

    private IdentityMarker() {
        super();
    }
}
