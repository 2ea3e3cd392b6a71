package com.free.base.event;

/** EventBus event telling screens that a report was made; screens subscribe to it. */
public class ReportEvent {
}
