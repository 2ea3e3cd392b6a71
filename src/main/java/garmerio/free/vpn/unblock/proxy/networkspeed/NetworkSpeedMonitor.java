/*
 * Polls this app's UID byte counters from TrafficStats every second on the main looper and pushes
 * formatted totals and speeds to listeners. start() snapshots the counters as the baseline, then
 * the sampler reschedules itself while running is set. stop() clears the flag and removes the
 * pending sampler. Every start, stop and sample runs through the main-thread handler, so the
 * counter fields are touched from that thread only. The listener list is copy-on-write, so it can
 * change from any thread while it is being iterated.
 */
package garmerio.free.vpn.unblock.proxy.networkspeed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Samples this app's traffic once a second between start() and stop() and tells every listener the
 * totals since start() and the current speeds, formatted ("1.5 MB", "2 KB"). Listeners are called on
 * the main thread.
 */
public final class NetworkSpeedMonitor {

    public interface TrafficListener {
        void onTrafficUpdate(String dataDownload, String dataUpload, String speedDownload, String speedUpload);
    }

    private static final long INTERVAL_MS = 1000L;

    private static final NetworkSpeedMonitor INSTANCE = new NetworkSpeedMonitor();

    public static NetworkSpeedMonitor getInstance() {
        return INSTANCE;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<TrafficListener> listeners = new CopyOnWriteArrayList<>();

    private boolean running;
    private long rxStart;
    private long txStart;
    private long rxPrev;
    private long txPrev;
    private long timePrev;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            // A sample that is already queued when stop() runs returns here without rescheduling.
            if (!running) return;
            long rx = rxBytes();
            long tx = txBytes();
            long now = SystemClock.elapsedRealtime();
            // Elapsed is at least 1 ms, so the division never divides by zero. Speed is in bytes
            // per second: for example, 3072 bytes over 1500 ms gives 2048, shown as "2 KB".
            long elapsed = Math.max(1L, now - timePrev);
            String speedDown = format(Math.round((rx - rxPrev) * 1000.0 / elapsed));
            String speedUp = format(Math.round((tx - txPrev) * 1000.0 / elapsed));
            String dataDown = format(rx - rxStart);
            String dataUp = format(tx - txStart);
            rxPrev = rx;
            txPrev = tx;
            timePrev = now;
            for (TrafficListener listener : listeners) {
                listener.onTrafficUpdate(dataDown, dataUp, speedDown, speedUp);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    private NetworkSpeedMonitor() {
    }

    /** Starts sampling, with totals counted from now; does nothing while already running. */
    public void start() {
        handler.post(() -> {
            // A repeated start() keeps the original baseline and queues no second sampler.
            if (running) return;
            running = true;
            rxStart = rxPrev = rxBytes();
            txStart = txPrev = txBytes();
            timePrev = SystemClock.elapsedRealtime();
            handler.postDelayed(sampler, INTERVAL_MS);
        });
    }

    public void stop() {
        handler.post(() -> {
            running = false;
            handler.removeCallbacks(sampler);
        });
    }

    public void addListener(TrafficListener listener) {
        // addIfAbsent ignores a listener that is already registered, so each listener is notified
        // once per sample.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(TrafficListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(TrafficListener listener) {
        addListener(listener);
    }

    public void unregisterListener(TrafficListener listener) {
        removeListener(listener);
    }

    private static long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        // Unsupported counters read as 0, so totals and speeds stay at "0 B".
        return bytes == TrafficStats.UNSUPPORTED ? 0L : bytes;
    }

    private static long txBytes() {
        long bytes = TrafficStats.getUidTxBytes(Process.myUid());
        return bytes == TrafficStats.UNSUPPORTED ? 0L : bytes;
    }

    /** 1 KB = 1024 B; kilobytes without decimals, larger units with one. */
    private static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // exp picks the unit. For example, 1536 bytes gives exp 1 and "2 KB" with no decimals, and
        // 1572864 bytes gives exp 2 and "1.5 MB".
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        char unit = "KMGTPE".charAt(exp - 1);
        double size = bytes / Math.pow(1024, exp);
        return unit == 'K'
                ? String.format(Locale.ENGLISH, "%.0f %sB", size, unit)
                : String.format(Locale.ENGLISH, "%.1f %sB", size, unit);
    }
}
