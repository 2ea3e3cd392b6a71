/*
 * Adds node-info callbacks to a view by rebuilding its CompositeAccessibilityDelegate with the
 * longer list and installing the new delegate in place of the old one.
 */
package accessibility;

import android.view.View;

import androidx.core.view.ViewCompat;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public abstract class AccessibilityActions {
    // Appends the action to the view's composite delegate, creating one if needed.
    public static final void addAction(View view, Function2 action) {
        androidx.core.view.AccessibilityDelegateCompat delegate = ViewCompat.getAccessibilityDelegate(view);
        // plus builds a new list and leaves the old delegate's list untouched; a delegate of any
        // other type, or none, yields a list holding only this action.
        List actions = delegate instanceof CompositeAccessibilityDelegate ? CollectionsKt.plus(((CompositeAccessibilityDelegate) delegate).getDelegates(), action) : CollectionsKt.listOf(action);
        ViewCompat.setAccessibilityDelegate(view, new CompositeAccessibilityDelegate(actions));
    }
}
