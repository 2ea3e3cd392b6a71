/*
 * A lazily created single Clock that returns wall-clock time from System.currentTimeMillis. The
 * first getInstance call creates the instance, and later calls return the same object.
 */
package clock;

public class SystemClock2 implements Clock {
    private static SystemClock2 instance;

    public static SystemClock2 getInstance() {
        if (instance == null) {
            instance = new SystemClock2();
        }
        return instance;
    }

    private SystemClock2() {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
