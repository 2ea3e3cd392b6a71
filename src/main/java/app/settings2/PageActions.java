package app.settings2;

import kotlin.text.StringsKt;

import app.state.reducer.CounterUpdate;
import app.state.reducer.DetailsUpdate;
import app.state.reducer.FlagsUpdate;
import app.state.reducer.TextUpdate;
import app.state.reducer.VisibilityUpdate;

/**
 * Per-entry page updates, each sent as one reducer dispatch keyed by entryId.
 */
public final class PageActions {
    private final Dispatcher store;

    public PageActions(Dispatcher dispatcher) {
        this.store = dispatcher;
    }

    /**
     * Arguments are forwarded unchanged into one reducer, as in every method here except setQuery.
     */
    public final void setProgress(long entryId, int pageCount) {
        store.dispatch(new CounterUpdate(entryId, pageCount));
    }

    public final void setSecure(long entryId, boolean isBookmarked, boolean isDownloadable, String currentUrl) {
        store.dispatch(new DetailsUpdate(entryId, isBookmarked, isDownloadable, currentUrl));
    }

    /**
     * A null sequence becomes "", so TextUpdate never carries null. Other text passes through
     * h_2.O0 first.
     */
    public final void setQuery(long entryId, CharSequence charSequence) {
        Dispatcher dispatcher = this.store;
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

        dispatcher.dispatch(new TextUpdate(entryId, str));
    }

    public final void setPrivate(long entryId, boolean isGone, boolean isVisible) {
        store.dispatch(new FlagsUpdate(entryId, isGone, isVisible));
    }

    public final void setPinned(long entryId, boolean isPrivate) {
        store.dispatch(new VisibilityUpdate(entryId, isPrivate));
    }

    /** enabled shows the top bar, visible the close button. */
    public final void setEnabled(long entryId, boolean enabled, boolean visible) {
        setPrivate(entryId, enabled, visible);
    }

    public final void setPageState(long entryId, boolean enabled, boolean visible, String pageUrl) {
        setSecure(entryId, enabled, visible, pageUrl);
    }

    /** Marks whether the user is editing the address. */
    public final void setFocused(long entryId, boolean focused) {
        setPinned(entryId, focused);
    }
}
