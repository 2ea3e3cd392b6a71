// Stand-in for ics-openvpn (LogItem): one entry of the OpenVPN log, a plain text or a string resource with its arguments.
package de.blinkt.openvpn.core;

import android.content.Context;

/**
 * Holds one log entry: getString gives the plain message, else the string resource formatted with
 * its args, or a hex label without a context.
 */
public class LogItem {

    private final long logtime = System.currentTimeMillis();
    private final int verbosityLevel;
    private final String message;
    private final int resId;
    private final Object[] args;

    LogItem(int verbosityLevel, String message) {
        this.verbosityLevel = verbosityLevel;
        this.message = message;
        this.resId = 0;
        this.args = new Object[0];
    }

    LogItem(int verbosityLevel, int resId, Object... args) {
        this.verbosityLevel = verbosityLevel;
        this.message = null;
        this.resId = resId;
        this.args = args;
    }

    public long getLogtime() {
        return logtime;
    }

    public int getVerbosityLevel() {
        return verbosityLevel;
    }

    public String getString(Context context) {
        if (message != null) {
            return message;
        }
        if (context == null) {
            return "res 0x" + Integer.toHexString(resId);
        }
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }
}
