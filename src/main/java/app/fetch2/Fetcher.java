package app.fetch2;

import app.fetch.FetchRequest;

import lu.d_2;

public interface Fetcher {
    /**
     * Result is returned as Object, so callers must cast it.
     */
    Object fetch(FetchRequest request, d_2 continuation);
}
