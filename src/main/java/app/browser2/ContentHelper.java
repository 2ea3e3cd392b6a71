/*
 * Derives what the browser's top bar shows from a TopBarState: whether progress is at rest,
 * whether the bar is hidden, and the text for the address field.
 */
package app.browser2;

import app.util.WebViewUtilsKt;

public abstract class ContentHelper {
    public static final boolean isPrimary(TopBarState topBarState) {
        // True only at 0 and at 100, so progress 42 gives false while 100 gives true.
        return topBarState.getProgress() == 0 || topBarState.getProgress() == 100;
    }

    public static final boolean isVisible(TopBarState topBarState) {
        // True exactly when the state reports the top bar as not visible.
        return !topBarState.isTopBarVisible();
    }

    public static final String getDisplayName(TopBarState topBarState) {
        String str;
        String userInput;
        // Typed input wins only while the user is editing; outside editing any stored input is
        // ignored.
        if (topBarState.isUserEditing()) {
            userInput = topBarState.getUserInput();
        } else {
            userInput = null;
        }
        if (userInput == null) {
            String pageUrl = topBarState.getPageUrl();
            // A blank page url gives the empty string instead of the url, so the result is never
            // null.
            if (WebViewUtilsKt.isBlankUrl(pageUrl)) {
                str = null;
            } else {
                str = pageUrl;
            }
            if (str != null) {
                return str;
            }
            return "";
        }
        return userInput;
    }

    /** The page progress indicator hides when no load is in progress. */
    public static final boolean isProgressHidden(TopBarState topBarState) {
        return isPrimary(topBarState);
    }

    /** The loading bar hides together with the top bar. */
    public static final boolean isLoadingHidden(TopBarState topBarState) {
        return isVisible(topBarState);
    }

    public static final String addressText(TopBarState topBarState) {
        return getDisplayName(topBarState);
    }
}
