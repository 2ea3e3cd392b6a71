package app.state.reducer;

import app.browser2.WindowState;
import app.browser2.WindowsState;
import flow.state.OneTimeEvent;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Removes an item from the list and adjusts the active selection when needed.
 */
public final class RemoveItemReducer implements StateReducer {

    private final long itemId;

    public RemoveItemReducer(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Only the first window with a matching id is removed. An unknown id leaves the contents and
     * the selection as they were.
     */
    public WindowsState reduce(WindowsState windowsState) {
        List items = CollectionsKt.toMutableList((Collection) windowsState.getWindows());
        int removalIndex = -1;
        Iterator iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            if (((WindowState) iterator.next()).getId() == itemId) {
                removalIndex = index;
                break;
            }
            index++;
        }
        if (removalIndex != -1) {
            items.remove(removalIndex);
        }
        // Mask 65534 (0xFFFE) clears only bit 0, so this step replaces the list and keeps the
        // active id, even when that id was the one removed.
        WindowsState updatedState = WindowsState.copy(windowsState, CollectionsKt.toList((Iterable) items), 0L, false, false, null, null, null, null, null, null, null, null, null, null, null, null, 65534, null);
        return selectAfterRemoval(updatedState, itemId, removalIndex);
    }

    private final WindowsState selectAfterRemoval(WindowsState windowsState, long removedId, int removalIndex) {
        WindowsState result;
        // Selection moves only when the removed window was active and some window remains. For [A,
        // B, C] with B removed at 1, index 1 now holds C; past the last index it steps back one.
        if (!((Collection) windowsState.getWindows()).isEmpty() && removalIndex != -1 && removedId == windowsState.getActiveWindowId()) {
            int targetIndex = removalIndex > CollectionsKt.getLastIndex(windowsState.getWindows()) ? removalIndex - 1 : removalIndex;
            WindowState target = (WindowState) windowsState.getWindows().get(targetIndex);
            // Mask 65469 (0xFFBD) clears bits 1 and 6: the new active id and an event carrying it.
            result = WindowsState.copy(windowsState, null, target.getId(), false, false, null, null, new OneTimeEvent(target.getId()), null, null, null, null, null, null, null, null, null, 65469, null);
        } else {
            result = windowsState;
        }
        return result;
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
