/*
 * Finds the active window in a WindowsState by comparing each window's id with the active window
 * id. findSelected returns that window's bottom bar state, findCurrent returns its top bar state
 * with a hidden default, and indexOfId gives a window's position in the list.
 */
package app.browser2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class SelectionHelper {
    public static final NavigationState findSelected(WindowsState windowsState) {
        Object next;
        // While the window list is displayed, no window counts as selected and the list is not
        // searched.
        if (windowsState.isWindowListDisplayed()) {
            return NavigationState.NoNavigationState.INSTANCE;
        }
        Iterator it = windowsState.getWindows().iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                if (((WindowState) next).getId() == windowsState.getActiveWindowId()) {
                    break;
                }
            } else {
                // Unlike findCurrent, a missing active window here is an error rather than a
                // default.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        WindowState windowState = (WindowState) next;
        return windowState.getBottomBarState();
    }

    public static final int indexOfId(WindowsState windowsState, long j) {
        // Linear scan: with window ids [7, 3, 9] and id 9 the result is 2, and an id not in the
        // list gives -1. The first match wins when ids repeat.
        int i = 0;
        for (Object obj : windowsState.getWindows()) {
            if (((WindowState) obj).getId() == j) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public static final TopBarState findCurrent(WindowsState windowsState) {
        Object next;
        TopBarState topBarState;
        Iterator it = windowsState.getWindows().iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                if (((WindowState) next).getId() == windowsState.getActiveWindowId()) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        WindowState windowState = (WindowState) next;
        // No window with the active id, or a window without a top bar state, both fall back to the
        // companion's hidden state.
        if (windowState != null && (topBarState = windowState.getTopBarState()) != null) {
            return topBarState;
        }
        return TopBarState.Companion.getHiddenState();
    }
}
