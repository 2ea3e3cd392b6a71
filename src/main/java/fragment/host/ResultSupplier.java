/*
 * Supplies an EventBus.
 */
package fragment.host;

import app.events2.EventBus;

public interface ResultSupplier {
    EventBus getEventBus();
}
