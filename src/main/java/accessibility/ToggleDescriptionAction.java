/*
 * Marks a view clickable for accessibility only while it is not selected, and offers a labelled
 * click action when it is also enabled.
 */
package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ToggleDescriptionAction implements Function2 {
    private final kotlin.jvm.functions.Function0 labelProvider;

    public ToggleDescriptionAction(kotlin.jvm.functions.Function0 labelProvider) {
        this.labelProvider = labelProvider;
    }

    public void applyTo(View v, AccessibilityNodeInfoCompat info) {
        info.setClickable(!v.isSelected());
        // The click action's label comes from labelProvider, which is invoked anew each time and
        // cast to CharSequence; a selected or disabled view gets no action.
        if (v.isEnabled() && !v.isSelected()) {
            // 16 is the accessibility click action id.
            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, (CharSequence) labelProvider.invoke()));
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        applyTo((View) obj, (AccessibilityNodeInfoCompat) obj2);
        return Unit.INSTANCE;
    }
}
