/*
 * Wraps an analytics Event as a routable view event; its nested factory, built from an
 * AnalyticsRequest, is the handler type EventRouter takes for it.
 */
package app.ads3;

import analytics.Event;

import analytics.AnalyticsRequest;

import tracking.TrackEventCmd;

public final class ViewModelImpl extends TrackEventCmd implements ViewEvent {

    public ViewModelImpl(Event event) {
        super(event);
    }

    public static final class ViewModelImplFactory extends TrackEventCmd.Handler {
        public ViewModelImplFactory(AnalyticsRequest request) {
            super(request);
        }
    }
}
