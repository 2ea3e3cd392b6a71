package app.server;

/**
 * Resource ids.
 */
public abstract class StringResIds {
    /**
     * Compile-time constants are inlined into callers, so any change needs callers recompiled.
     */
    public static final int FIRST_STRING = 2131689472;
    public static final int SECOND_STRING = 2131689474;
    /** Menu of the log screens (log_menu). */
    public static final int logMenu = FIRST_STRING;
}
