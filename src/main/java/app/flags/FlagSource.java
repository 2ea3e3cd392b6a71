package app.flags;

/**
 * A boolean feature flag.
 */
public interface FlagSource {
    boolean isEnabled();
}
