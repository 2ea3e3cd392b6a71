package errors;

/**
 * An ad load failure carrying the ad network's error code (or the loader's own negative codes).
 */
public class AdError2 extends Exception {
    private final int code;

    public AdError2(int code) {
        super("ad load failed, code " + code);
        this.code = code;
    }

    public AdError2(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
