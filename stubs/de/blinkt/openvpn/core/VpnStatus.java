// Stand-in for ics-openvpn (VpnStatus): the OpenVPN log buffer and the state and log listeners, told on the main looper.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface StateListener {
        // The engine calls the five-argument form; a listener may take either form.
        default void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
            updateState(state, logmessage, localizedResId, level);
        }

        default void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        }

        void setConnectedVPN(String uuid);
    }

    static final int LEVEL_INFO = 1;
    private static final int MAX_LOG = 1000;

    private static final List<LogItem> logbuffer = new ArrayList<>();
    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    public static synchronized LogItem[] getlogbuffer() {
        return logbuffer.toArray(new LogItem[0]);
    }

    public static void addLogListener(LogListener listener) {
        logListeners.add(listener);
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public static synchronized void clearLog() {
        logbuffer.clear();
    }

    public static void logInfo(int resourceId, Object... args) {
        add(new LogItem(LEVEL_INFO, resourceId, args));
    }

    /**
     * A listener added twice is kept twice and is not told the current state, unlike ics-openvpn,
     * which skips duplicates and replays the last state to a new listener at once.
     */
    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    static void logInfo(String message) {
        add(new LogItem(LEVEL_INFO, message));
    }

    private static void add(final LogItem item) {
        synchronized (VpnStatus.class) {
            logbuffer.add(item);
            if (logbuffer.size() > MAX_LOG) {
                logbuffer.remove(0);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (LogListener listener : logListeners) {
                    listener.newLog(item);
                }
            }
        });
    }

    static void updateState(final String state, final String message, final ConnectionStatus level, final String connectedUuid) {
        logInfo(state + (message.isEmpty() ? "" : " " + message));
        post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : stateListeners) {
                    // The resource id is always 0 and the intent null here, whereas ics-openvpn
                    // passes the string resource of the state.
                    listener.updateState(state, message, 0, level, null);
                    if (connectedUuid != null) {
                        listener.setConnectedVPN(connectedUuid);
                    }
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
