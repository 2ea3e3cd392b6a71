package library.version;

/**
 * Gives the user agent: the registered libraries as space-separated "name/version" entries.
 */
public interface UserAgentSource {
    String getUserAgent();
}
