/*
 * Maps a log tab position to a new fragment: 0 gives OpenVpnLogFragment, 1 Ikev2LogFragment and 2
 * LogFragment, each given an empty argument Bundle.
 */
package app.logcat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class LogFragmentFactory {
    public static final LogFragmentFactory INSTANCE = new LogFragmentFactory();

    private LogFragmentFactory() {
    }

    public static final Fragment createForPosition(int position) {
        Fragment logFragment;
        Bundle args = new Bundle();
        if (position == 0) {
            logFragment = new OpenVpnLogFragment();
        } else if (position == 1) {
            logFragment = new Ikev2LogFragment();
        } else if (position == 2) {
            logFragment = new LogFragment();
        } else {
            // Any other position, including negatives, throws instead of returning null.
            throw new IllegalArgumentException("argument position = " + position + " is invalid");
        }
        logFragment.setArguments(args);
        return logFragment;
    }
}
