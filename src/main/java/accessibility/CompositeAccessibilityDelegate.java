/*
 * Runs each stored callback, in list order, after the base class fills in the node info, so later
 * callbacks can overwrite what earlier ones set.
 */
package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CompositeAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    private final List delegates;

    public CompositeAccessibilityDelegate(List list) {
        this.delegates = list;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Each element is cast to Function2 here, so an element of any other type throws
        // ClassCastException when the node is initialised.
        for (Function2 delegate : (List<Function2>) delegates) {
            delegate.invoke(host, info);
        }
    }

    public final List getDelegates() {
        return delegates;
    }
}
