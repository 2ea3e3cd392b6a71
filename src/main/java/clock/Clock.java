package clock;

/**
 * Source of the current wall-clock time in milliseconds.
 */
public interface Clock {
    long currentTimeMillis();
}
