/*
 * Holds two fetch settings, a timeout and a minimum interval between fetches, which can only be
 * made through the nested builder. The builder starts at a timeout of 60 and the Remote Config
 * default minimum interval, rejects negative values with IllegalArgumentException and copies its
 * current values into a new immutable instance on each build call.
 */
package app.fetch;

public class FetchSettings {
    private final long fetchTimeout;
    private final long minimumFetchInterval;

    public static class FetchSettingsBuilder {
        private long fetchTimeout;
        private long minimumFetchInterval;

        public FetchSettingsBuilder() {
            // Defaults apply when a setter is never called; zero passes validation, and only
            // negative values are rejected.
            this.fetchTimeout = 60L;
            this.minimumFetchInterval = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        }

        public FetchSettingsBuilder setFetchTimeout(long timeout) {
            if (timeout < 0) {
                // For example, setFetchTimeout(-5) throws with a message containing -5 and leaves
                // the previous timeout unchanged.
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", Long.valueOf(timeout)));
            }
            this.fetchTimeout = timeout;
            return this;
        }

        public FetchSettingsBuilder setMinimumFetchInterval(long interval) {
            if (interval < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + interval + " is an invalid argument");
            }
            this.minimumFetchInterval = interval;
            return this;
        }

        /**
         * Later setter calls on the same builder do not alter a FetchSettings already built, since
         * the primitive fields are copied.
         */
        public FetchSettings build() {
            return new FetchSettings(this);
        }
    }

    private FetchSettings(FetchSettingsBuilder fetchSettingsBuilder) {
        this.fetchTimeout = fetchSettingsBuilder.fetchTimeout;
        this.minimumFetchInterval = fetchSettingsBuilder.minimumFetchInterval;
    }

    public long getFetchTimeout() {
        return this.fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return this.minimumFetchInterval;
    }
}
