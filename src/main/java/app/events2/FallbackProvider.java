package app.events2;

/**
 * A navigation whose deep link may be retried with the fallback url when no route takes it.
 */
public interface FallbackProvider extends EventProvider {
}
