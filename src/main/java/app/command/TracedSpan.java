/*
 * Wraps an analytics Event in the tracing EventWrapper and marks it as a TraceScope; the nested
 * Builder passes its AnalyticsRequest straight to the base builder.
 */
package app.command;

import analytics.Event;
import analytics.AnalyticsRequest;
import tracing.EventWrapper;

public final class TracedSpan extends EventWrapper implements TraceScope {
    public TracedSpan(Event event) {
        super(event);
    }

    public static final class Builder extends EventWrapper.Builder {
        public Builder(AnalyticsRequest analyticsRequest) {
            super(analyticsRequest);
        }
    }
}
