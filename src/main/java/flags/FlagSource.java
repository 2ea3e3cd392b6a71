package flags;

/**
 * A boolean flag whose current value is read on every call (FlagBooleanAction asks it each time).
 */
public interface FlagSource {
    Boolean getValue();
}
