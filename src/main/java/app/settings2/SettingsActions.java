/*
 * Front for settings commands. Most methods send a fixed or one-argument reducer to the
 * Dispatcher, while saveSite and openRequest go to the TabFactory and dispatch nothing. The later
 * methods forward to earlier ones. What decides the effect on state is the reducer each method
 * sends, not its name.
 */
package app.settings2;

import app.state.reducer.AppendItemWithIdReducer;
import app.browser2.WindowKey;

import app.state.reducer.ClearErrorReducer;
import app.state.reducer.ClearSelectionReducer;
import app.state.reducer.HideIfVisibleReducer;
import app.state.reducer.KeyboardVisibilityChangeMsg;
import app.state.reducer.MarkAllReadReducer;
import app.state.reducer.ResetUnreadReducer;
import app.state.reducer.SetFlagReducer;
import app.state.reducer.SetFlagReducerTwo;
import app.state.reducer.SetIdReducer;
import app.state.reducer.StateReducer;

import app.tabs.TabFactory;

public final class SettingsActions {
    private final Dispatcher store;
    private final TabFactory preferences;

    public SettingsActions(Dispatcher dispatcher, TabFactory preferences) {
        this.store = dispatcher;
        this.preferences = preferences;
    }

    public final void clearHistory() {
        store.dispatch(ClearSelectionReducer.INSTANCE);
    }

    public final void clearCookies() {
        store.dispatch(ResetUnreadReducer.INSTANCE);
    }

    public final void clearCache() {
        store.dispatch(HideIfVisibleReducer.INSTANCE);
    }

    public final void clearPasswords() {
        store.dispatch(ClearErrorReducer.INSTANCE);
    }

    public final void saveSite(WindowKey key) {
        // Goes to the factory directly, so no reducer is dispatched for this call.
        preferences.save(key);
    }

    public final void setJavaScript(boolean value) {
        store.dispatch(new SetFlagReducer(value));
    }

    public final void resetSettings() {
        store.dispatch(MarkAllReadReducer.INSTANCE);
    }

    public final void setImages(boolean value) {
        store.dispatch(new KeyboardVisibilityChangeMsg(value));
    }

    public final void setFontSize(long value) {
        store.dispatch(new SetIdReducer(value));
    }

    public final void setPopups(boolean value) {
        store.dispatch(new SetFlagReducerTwo(value));
    }

    public final void dispatch(StateReducer stateReducer) {
        // Passes any reducer through unchanged, for callers that need one without a named method.
        store.dispatch(stateReducer);
    }

    /** Leaves the browser for the screen it was opened from. */
    public final void exit() {
        // Sends ClearSelectionReducer, exactly as clearHistory does.
        clearHistory();
    }

    public final void selectWindow(long windowId) {
        // The window id travels as the value of SetIdReducer, the same as setFontSize.
        setFontSize(windowId);
    }

    /** Incognito (fullscreen) mode hides the bottom bar. */
    public final void setIncognito(boolean enabled) {
        // Inverts the flag: enabling sends SetFlagReducer(false), and disabling sends
        // SetFlagReducer(true).
        setJavaScript(!enabled);
    }

    /** Adds a new home window and selects it. */
    public final void prepareNewTab() {
        // The tab is built once before dispatch. A store that retries the reducer therefore reuses
        // the same tab instead of creating another.
        store.dispatch(new AppendItemWithIdReducer(preferences.newTab()));
    }

    public final void openRequest(WindowKey request) {
        // Same as saveSite: handled by the factory, with nothing dispatched.
        saveSite(request);
    }
}
