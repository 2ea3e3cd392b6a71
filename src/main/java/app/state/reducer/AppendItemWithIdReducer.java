/*
 * Appends the stored window to a copy of the window list. It returns a WindowsState copy that also
 * carries a OneTimeEvent with that window's ID, followed by ConsumedEvent.instance.
 */
package app.state.reducer;

import app.browser2.WindowState;
import app.browser2.WindowsState;
import flow.state.ConsumedEvent;
import flow.state.OneTimeEvent;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

/**
 * Adds an item and applies a one-time event carrying the added item's ID.
 */
public final class AppendItemWithIdReducer implements StateReducer {

    private final WindowState item;

    public AppendItemWithIdReducer(WindowState item) {
        this.item = item;
    }

    public WindowsState reduce(WindowsState windowsState) {
        // Works on a mutable copy, so the incoming list is untouched. There is no duplicate check.
        List items = CollectionsKt.toMutableList((Collection) windowsState.getWindows());
        items.add(item);
        List updatedItems = CollectionsKt.toList((Iterable) items);
        // The item's ID travels in a OneTimeEvent instead of in the second argument, where
        // AppendItemReducer puts it.
        return WindowsState.copy(windowsState, updatedItems, 0L, false, false, null, null, new OneTimeEvent(item.getId()), ConsumedEvent.instance, null, null, null, null, null, null, null, null, 65342, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
