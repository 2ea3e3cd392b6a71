/*
 * Turns page-level UI events for one window entry into reducers sent to the Dispatcher. They cover
 * progress, the top bar and close button flags, the page url, and whether the user is editing.
 * Each call builds a new reducer carrying the entry id, so the store decides which entry it
 * touches. The last three methods forward unchanged to the direct setters.
 */
package app.settings2;

import kotlin.text.StringsKt;

import app.state.reducer.CounterUpdate;
import app.state.reducer.DetailsUpdate;
import app.state.reducer.FlagsUpdate;
import app.state.reducer.TextUpdate;
import app.state.reducer.VisibilityUpdate;

public final class PageActions {
    private final Dispatcher store;

    public PageActions(Dispatcher dispatcher) {
        this.store = dispatcher;
    }

    public final void setProgress(long entryId, int progress) {
        // The progress value goes into CounterUpdate as given; no range check happens here.
        store.dispatch(new CounterUpdate(entryId, progress));
    }

    public final void setTopBarPage(long entryId, boolean topBarVisible, boolean closeButtonVisible, String pageUrl) {
        store.dispatch(new DetailsUpdate(entryId, topBarVisible, closeButtonVisible, pageUrl));
    }

    /**
     * A null sequence becomes "", so TextUpdate never carries null. Other text is trimmed first.
     */
    public final void setQuery(long entryId, CharSequence charSequence) {
        // Example: "  news \n" is sent as "news". Whitespace-only text also becomes "", so the
        // reducer cannot tell it apart from null.
        String str = "";
        if (charSequence != null) {
            String text = charSequence.toString();
            if (text != null) {
                CharSequence trimmed = StringsKt.trim(text);
                if (trimmed != null) {
                    str = trimmed.toString();
                }
            }
        }

        store.dispatch(new TextUpdate(entryId, str));
    }

    public final void setTopBarVisibility(long entryId, boolean topBarVisible, boolean closeButtonVisible) {
        store.dispatch(new FlagsUpdate(entryId, topBarVisible, closeButtonVisible));
    }

    public final void setUserEditing(long entryId, boolean editing) {
        store.dispatch(new VisibilityUpdate(entryId, editing));
    }

    /** enabled shows the top bar, visible the close button. */
    public final void setEnabled(long entryId, boolean enabled, boolean visible) {
        setTopBarVisibility(entryId, enabled, visible);
    }

    public final void setPageState(long entryId, boolean enabled, boolean visible, String pageUrl) {
        // Forwards its arguments in the same order to DetailsUpdate by way of setTopBarPage.
        setTopBarPage(entryId, enabled, visible, pageUrl);
    }

    /** Marks whether the user is editing the address. */
    public final void setFocused(long entryId, boolean focused) {
        // The focus flag travels as the editing flag of VisibilityUpdate.
        setUserEditing(entryId, focused);
    }
}
