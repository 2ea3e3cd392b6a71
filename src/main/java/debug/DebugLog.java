package debug;

/** The ad debugging log under the name the ad fragments import; one log with util.DebugLog. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String message) {
        util.DebugLog.log(message);
    }
}
