/*
 * Sends per-window reducers. They merge headers with a window key, swap in a window key, update an
 * entry's title and two flags, or apply one reducer with no id. Each merge or swap gets a fresh
 * entry from the TabFactory before dispatch, and the last three methods forward unchanged.
 */
package app.settings2;

import java.util.Map;

import app.browser2.WindowKey;

import app.state.reducer.ClearLoadingReducer;
import app.state.reducer.EntryUpdate;
import app.state.reducer.ItemMerge;
import app.state.reducer.ItemSwap;

import app.tabs.TabFactory;

public final class WindowActions {
    private final Dispatcher store;
    private final TabFactory preferences;

    public WindowActions(Dispatcher dispatcher, TabFactory preferences) {
        this.store = dispatcher;
        this.preferences = preferences;
    }

    public final void setHeaders(long entryId, Map headers, WindowKey windowKey) {
        // newEntry is called once, before dispatch, so the reducer carries one pre-built entry
        // even if it runs more than once.
        store.dispatch(new ItemMerge(entryId, headers, windowKey, preferences.newEntry()));
    }

    public final void setCookie(long entryId, WindowKey windowKey) {
        store.dispatch(new ItemSwap(entryId, windowKey, preferences.newEntry()));
    }

    public final void setTab(long entryId, String title, boolean flag1, boolean flag2) {
        // When called through open, the title is the url and the two flags are the back and
        // forward availability.
        store.dispatch(new EntryUpdate(entryId, title, flag1, flag2));
    }

    public final void closeAll() {
        // Takes no id, so one fixed reducer is applied to the whole state.
        store.dispatch(ClearLoadingReducer.INSTANCE);
    }

    /** Saves the window's WebView state with a new screenshot key. */
    public final void handleRequest(long entryId, Map headers, WindowKey request) {
        setHeaders(entryId, headers, request);
    }

    /** Points the window at url with the given back / forward availability. */
    public final void open(long entryId, String url, boolean canGoBack, boolean canGoForward) {
        setTab(entryId, url, canGoBack, canGoForward);
    }

    /** Saves a new screenshot key of the window. */
    public final void cancelRequest(long entryId, WindowKey request) {
        setCookie(entryId, request);
    }
}
