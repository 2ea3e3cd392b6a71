package app.fetch;

/**
 * Fetch exception for throttled fetches, storing the throttle duration in milliseconds, with a
 * default message.
 */
public class ThrottledException extends FetchException {
    private final long throttleDurationMillis;

    public ThrottledException(long throttleDurationMillis) {
        this("Fetch was throttled.", throttleDurationMillis);
    }

    public ThrottledException(String message, long throttleDurationMillis) {
        super(message);
        this.throttleDurationMillis = throttleDurationMillis;
    }
}
