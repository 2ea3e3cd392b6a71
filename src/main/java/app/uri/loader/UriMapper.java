package app.uri.loader;

/**
 * Implementations cast the Object input themselves, so passing the wrong type fails in that cast.
 */
public interface UriMapper {
    Object map(Object input);

    boolean handles(Object input);

    /**
     * This holds a static fallback, not an interface default, so implementations must call it
     * explicitly.
     */
    abstract class MapperDefaults {

        // By default every input is accepted.
        public static boolean handles(UriMapper mapper, Object input) {
            return true;
        }
    }
}
