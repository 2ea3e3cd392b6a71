/*
 * Turns window-list events into reducers for the Dispatcher. They replace, append, reset or remove
 * entries, set a bookmark or title on one, and pass a number along with the search-URL resolver.
 * Tabs are taken from the TabFactory before each dispatch, and the later methods forward to the
 * earlier ones.
 */
package app.settings2;

import app.state.reducer.CounterUpdate;
import app.search.SearchUrlResolver;

import app.browser2.Bookmark;

import app.state.reducer.AppendItemReducer;
import app.state.reducer.AppendItemWithIdReducer;
import app.state.reducer.ItemCreate;
import app.state.reducer.ItemReplace;
import app.state.reducer.RemoveItemReducer;
import app.state.reducer.ReplyUpdate;
import app.state.reducer.SendMessage;
import app.state.reducer.SetTimestampReducer;

import app.tabs.TabFactory;

public final class TabActions {
    private final TabFactory preferences;
    private final Dispatcher store;
    private final SearchUrlResolver timer;

    public TabActions(TabFactory preferences, Dispatcher store, SearchUrlResolver timer) {
        this.preferences = preferences;
        this.store = store;
        this.timer = timer;
    }

    public final void setEnabled(long entryId, boolean enabled) {
        // The replacement tab is built from the id and flag before dispatch. It is made once per
        // call even if the reducer is retried.
        store.dispatch(new ItemReplace(entryId, preferences.createTab(entryId, enabled)));
    }

    public final void refresh() {
        // refresh and reload both append a fresh tab and differ only in reducer: AppendItemReducer
        // here, AppendItemWithIdReducer in reload.
        store.dispatch(new AppendItemReducer(preferences.newTab()));
    }

    public final void reload() {
        store.dispatch(new AppendItemWithIdReducer(preferences.newTab()));
    }

    public final void setSite(long entryId, Bookmark bookmark) {
        store.dispatch(new ItemCreate(entryId, bookmark));
    }

    public final void setTitle(long entryId, String title) {
        store.dispatch(new ReplyUpdate(entryId, title));
    }

    public final void setTimestamp(long timestamp) {
        // The resolver travels inside the reducer together with the number; nothing is resolved in
        // this class.
        store.dispatch(new SendMessage(timestamp, timer));
    }

    public final void clearItem(long entryId) {
        // resetTab builds the tab that ItemReplace puts in place of the entry with this id.
        store.dispatch(new ItemReplace(entryId, preferences.resetTab(entryId)));
    }

    public final void removeItem(long entryId) {
        store.dispatch(new RemoveItemReducer(entryId));
    }

    public final void setSelected(long timestamp) {
        store.dispatch(new SetTimestampReducer(timestamp));
    }

    /** The query given on the home page opens as the window's page. */
    public final void setQuery(long entryId, String query) {
        // Goes through ReplyUpdate, the same reducer setTitle sends.
        setTitle(entryId, query);
    }

    public final void openBookmark(long entryId, Bookmark bookmark) {
        setSite(entryId, bookmark);
    }

    public final void updateUrlInput(long entryId, boolean enabled) {
        setEnabled(entryId, enabled);
    }

    /** A reload starts the page progress again from 0. */
    public final void reload(long entryId) {
        // Unlike reload(), which appends a tab, this overload only sends a CounterUpdate of 0 for
        // one entry.
        store.dispatch(new CounterUpdate(entryId, 0));
    }

    /** Submits the typed address of the window. */
    public final void submitQuery(long entryId) {
        // The entry id is passed as the timestamp argument of setTimestamp, and so into
        // SendMessage.
        setTimestamp(entryId);
    }
}
