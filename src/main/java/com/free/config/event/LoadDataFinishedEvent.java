/*
 * Fieldless event object; subscribers react to its type, not to any data.
 */
package com.free.config.event;

public class LoadDataFinishedEvent {
    public LoadDataFinishedEvent() {
    }
}
