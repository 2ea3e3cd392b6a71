/*
 * Receives messages from the analytics connector. It takes the event "name" and "params" bundle
 * from each one and sends the pair to one of two receivers, chosen by the "_o" origin value. A
 * receiver that has not been set yet silently drops its events.
 */
package analytics.bridge;

import android.os.Bundle;

import analytics.connector.AnalyticsConnector;
import analytics.events.EventReceiver;

import java.util.Locale;

import crashlytics.nativebridge.Logger2;

class AnalyticsListenerAdapter implements AnalyticsConnector.Listener {
    private EventReceiver analyticsListener;
    private EventReceiver crashlyticsListener;

    private void dispatchEvent(String str, Bundle bundle) {
        // Events with origin "clx" go to the analytics listener, all others to the crashlytics listener.
        forwardEvent("clx".equals(bundle.getString("_o")) ? this.analyticsListener : this.crashlyticsListener, str, bundle);
    }

    @Override
    public void onEventReceived(int id, Bundle bundle) {
        Logger2.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(id), bundle));
        if (bundle == null) {
            return;
        }
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            dispatchEvent(string, bundle2);
        }
    }

    /**
     * A null receiver means its setter has not been called yet, and the event is discarded.
     */
    private static void forwardEvent(EventReceiver receiver, String str, Bundle bundle) {
        if (receiver == null) {
            return;
        }
        receiver.onEvent(str, bundle);
    }

    public void setCrashlyticsListener(EventReceiver receiver) {
        this.crashlyticsListener = receiver;
    }

    public void setAnalyticsListener(EventReceiver receiver) {
        this.analyticsListener = receiver;
    }
}
