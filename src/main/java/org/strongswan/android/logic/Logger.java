/*
 * Forwards a log message to Timber with a one-time tag and the given priority; INSTANCE is the
 * only instance because the constructor is private.
 */
package org.strongswan.android.logic;

import timber.log.Timber;

public final class Logger {
    public final static Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static final void log(int priority, String tag, String msg) {
        Timber.Forest.tag(tag).log(priority, msg);
    }
}
