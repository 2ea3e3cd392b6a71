/*
 * Gets an EventBus by invoking the config's owner provider and casting the result, which throws if
 * it is not an EventBus.
 */
package fragment.host;

import app.events2.EventBus;

public abstract class ResultHelper {

    public static final EventBus resolveResult(FragmentHostConfig fragmentHostConfig) {

        return (EventBus) fragmentHostConfig.getOwnerProvider().invoke();
    }
}
