/*
 * Connects an analytics connector that becomes available only later. Until it arrives, listener
 * registrations go to an inactive registry and events go to an unavailable logger. When the
 * deferred value is ready, an adapter is registered under origin "clx", or "crash" as a fallback.
 * On success, the bridge swaps in a receiver that first replays every queued listener, and a timed
 * logger with a 500 ms setting. The lambdas handed out by eventHandler and getListener read the
 * volatile fields on each call, so holders of those lambdas pick up the swap without being handed
 * new objects.
 */
package analytics.bridge;

import android.os.Bundle;

import analytics.connector.AnalyticsConnector;
import analytics.events.ConnectorEventLogger;
import analytics.events.EventLogger;
import analytics.events.ListenerEventReceiver;
import analytics.events.TimedEventLogger;
import analytics.events.UnavailableEventLogger;
import analytics.listeners.EventListener;
import analytics.listeners.InactiveListenerRegistry;
import analytics.listeners.ListenerRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import crashlytics.nativebridge.Logger2;

import deferred.DeferredValue;
import deferred.ValueProvider;

public class AnalyticsBridge {

    private final DeferredValue connector;
    /**
     * Listeners registered while the inactive registry is in place; the only reader is the replay
     * in registerAnalyticsListener.
     */
    private final List pendingListeners;
    private volatile ListenerRegistry listener;
    private volatile EventLogger analyticsEventHandler;

    public AnalyticsBridge(DeferredValue deferredConnector) {
        this(deferredConnector, new InactiveListenerRegistry(), new UnavailableEventLogger());
    }

    /**
     * Runs under the same lock as the swap in registerAnalyticsListener. A listener therefore
     * either lands in pendingListeners before the replay or goes straight to the new receiver
     * afterwards, and is never missed in between.
     */
    private void enqueueListener(EventListener eventListener) {
        synchronized (this) {
            // Listeners added before the connector is available are replayed once it is.
            if (this.listener instanceof InactiveListenerRegistry) {
                this.pendingListeners.add(eventListener);
            }
            this.listener.register(eventListener);
        }
    }

    private void registerAnalyticsListener(ValueProvider provider) {
        Logger2.getInstance().debug("AnalyticsConnector now available.");

        // The connector is taken from the provider only once the deferred value reports it is
        // available.
        final AnalyticsConnector analyticsConnector = (AnalyticsConnector) provider.get();

        final ConnectorEventLogger connectorEventLogger = new ConnectorEventLogger(analyticsConnector);
        final AnalyticsListenerAdapter analyticsListenerAdapter = new AnalyticsListenerAdapter();

        AnalyticsConnector.ListenerHandle listenerHandle = registerCrashlyticsListener(analyticsConnector, analyticsListenerAdapter);

        // A null handle means both origins were refused; the bridge then keeps the inactive
        // registry and unavailable logger, and pendingListeners keeps growing.
        if (listenerHandle != null) {
            Logger2.getInstance().debug("Registered Firebase Analytics listener.");
            ListenerEventReceiver listenerEventReceiver = new ListenerEventReceiver();
            TimedEventLogger timedEventLogger = new TimedEventLogger(connectorEventLogger, 500, TimeUnit.MILLISECONDS);
            // Replay and field swap happen in one locked block, so enqueueListener sees either the
            // old registry with the queue or the new receiver.
            synchronized (this) {
                for (Iterator it = this.pendingListeners.iterator(); it.hasNext();) {
                    listenerEventReceiver.register((EventListener) it.next());
                }
                // The adapter sends non-"clx" events to the listener receiver and "clx" events to
                // the timed logger.
                analyticsListenerAdapter.setCrashlyticsListener(listenerEventReceiver);
                analyticsListenerAdapter.setAnalyticsListener(timedEventLogger);
                this.listener = listenerEventReceiver;
                this.analyticsEventHandler = timedEventLogger;
            }
            return;
        }
        Logger2.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    /**
     * Tries origin "clx" first. Only when that returns null does it try "crash", warning if the
     * fallback succeeds. It returns null when both origins are refused.
     */
    private static AnalyticsConnector.ListenerHandle registerCrashlyticsListener(AnalyticsConnector analyticsConnector, AnalyticsListenerAdapter analyticsListenerAdapter) {
        AnalyticsConnector.ListenerHandle handle;
        AnalyticsConnector.ListenerHandle clxHandle = analyticsConnector.registerListener("clx", analyticsListenerAdapter);

        if (clxHandle == null) {
            Logger2.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = analyticsConnector.registerListener("crash", analyticsListenerAdapter);
            if (handle != null) {
                Logger2.getInstance().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        } else {
            handle = clxHandle;
        }
        return handle;
    }

    /**
     * Every field is assigned before registerWithConnector, because the availability callback
     * reads the listener, the queue and the handler.
     */
    public AnalyticsBridge(DeferredValue deferredConnector, ListenerRegistry listenerRegistry, EventLogger eventLogger) {
        this.connector = deferredConnector;
        this.listener = listenerRegistry;
        this.pendingListeners = new ArrayList();
        this.analyticsEventHandler = eventLogger;
        registerWithConnector();
    }

    private void registerWithConnector() {
        this.connector.onAvailable(provider -> registerAnalyticsListener(provider));
    }

    private void logEvent(String str, Bundle bundle) {
        this.analyticsEventHandler.logEvent(str, bundle);
    }

    public EventLogger eventHandler() {
        // Returns a lambda rather than the current logger, so later calls reach whichever logger
        // is installed at that moment.
        return (str, bundle) -> logEvent(str, bundle);
    }

    public ListenerRegistry getListener() {
        // Registrations through this lambda always go via enqueueListener, so queueing before
        // availability still applies.
        return eventListener -> enqueueListener(eventListener);
    }
}
