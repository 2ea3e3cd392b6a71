package adloader;

/**
 * Answers whether a platform already holds an ad for a placement (a cache hit, so nothing needs
 * loading); the routers pick the platform whose AdCache answers true.
 */
public interface AdCache {
    boolean isEnabled(String placement);
}
