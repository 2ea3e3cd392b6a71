/*
 * Read side of the windows store: a flow of WindowsState values.
 */
package app.settings2;

public interface StateHolder {
    kotlinx.coroutines.flow.Flow<app.browser2.WindowsState> getState();
}
