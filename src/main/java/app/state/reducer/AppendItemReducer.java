/*
 * Copies the window list, appends the stored item at the end and builds a new WindowsState through
 * WindowsState.copy. invoke only casts its argument and delegates to reduce.
 */
package app.state.reducer;

import app.browser2.WindowState;
import app.browser2.WindowsState;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

/**
 * Adds an item to the window list and makes it the active window.
 */
public final class AppendItemReducer implements StateReducer {

    private final WindowState item;

    public AppendItemReducer(WindowState item) {
        this.item = item;
    }

    public WindowsState reduce(WindowsState windowsState) {
        // Works on a mutable copy, so the incoming state's list is not changed. There is no
        // duplicate check, so appending an item that is already present lists it twice.
        List items = CollectionsKt.toMutableList((Collection) windowsState.getWindows());
        items.add(item);
        List updatedItems = CollectionsKt.toList((Iterable) items);
        return WindowsState.copy(windowsState, updatedItems, item.getId(), false, false, null, null, null, null, null, null, null, null, null, null, null, null, 65532, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
