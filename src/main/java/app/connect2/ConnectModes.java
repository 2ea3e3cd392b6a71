/*
 * Two checks on a MainViewState; both return true exactly when the browser button is not visible.
 */
package app.connect2;

public abstract class ConnectModes {
    public static final boolean isOffline(MainViewState mainViewState) {
        return !mainViewState.isBrowserButtonVisible();
    }

    public static final boolean isDisconnected(MainViewState mainViewState) {
        return !mainViewState.isBrowserButtonVisible();
    }
}
