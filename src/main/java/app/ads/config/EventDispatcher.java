/*
 * Declares a single method for sending one Settings2.Event onward.
 */
package app.ads.config;

public interface EventDispatcher {
    void dispatch(Settings2.Event event);
}
