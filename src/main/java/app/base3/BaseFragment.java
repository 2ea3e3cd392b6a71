/*
 * Fragment base that keeps a resumed flag current for subclasses and runs the handleStop hook
 * after each onStop.
 */
package app.base3;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * True between onResume and onPause.
     */
    protected boolean resumed;

    protected boolean shouldSkipStop() {
        return false;
    }

    protected void handleStop() {
        if (shouldSkipStop()) throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        handleStop();
    }
}
