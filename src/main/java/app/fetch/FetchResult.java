/*
 * Reports a fetch's status, last fetch time in milliseconds and settings used.
 */
package app.fetch;

public interface FetchResult {
    int getStatus();

    long getLastFetchTimeMillis();

    FetchSettings getSettings();
}
