/*
 * Rebuilds the window list, replacing each HomeWindow with a version whose navigation
 * TextFormat.withNavigation resets to NavigationState.INSTANCE.initial(). It returns a copy that
 * also passes true as the fourth argument, the active-ID event as the seventh and
 * ConsumedEvent.instance as the eleventh.
 */
package app.state.reducer;

import app.browser2.NavigationState;
import app.browser2.WindowState;
import app.browser2.WindowsState;
import app.connect.util.TextFormat;
import flow.state.ConsumedEvent;
import flow.state.OneTimeEvent;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Resets the navigation state of every home window and emits an event with the active window ID.
 */
public final class MarkAllReadReducer implements StateReducer {
    public static final MarkAllReadReducer INSTANCE = new MarkAllReadReducer();

    private MarkAllReadReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        // The active ID is read from the incoming state, so the list rebuild does not affect the
        // event value.
        List updatedWindows = markItemsRead(windowsState.getWindows());
        return WindowsState.copy(windowsState, updatedWindows, 0L, false, true, null, null, new OneTimeEvent(windowsState.getActiveWindowId()), null, null, null, ConsumedEvent.instance, null, null, null, null, null, 64434, null);
    }

    private final List markItemsRead(List items) {
        // Copies first, so the caller's list is neither changed nor shared with the result.
        Iterable source = (Iterable) CollectionsKt.toMutableList((Collection) items);
        Iterator iterator = source.iterator();
        // Sized to the source's element count (10 only for a non-collection). The output holds one
        // entry per input, in the same order.
        Collection destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        while (iterator.hasNext()) {
            WindowState window = (WindowState) iterator.next();
            // Other window kinds pass through as the same objects; for [Home, Other], only the
            // first is replaced.
            if (window instanceof WindowState.HomeWindow) {
                window = TextFormat.withNavigation(window, NavigationState.INSTANCE.initial());
            }
            destination.add(window);
        }
        return CollectionsKt.toList(destination);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
