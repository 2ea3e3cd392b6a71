/*
 * Fieldless event posted by LoadDataService once every ping of the current round completes.
 */
package com.free.config.event;

public class PingFinishedEvent {
    public PingFinishedEvent() {}
}
