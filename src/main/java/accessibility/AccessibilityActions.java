package accessibility;

import android.view.View;

import androidx.core.view.h1_2;

import iu.o_2;

import java.util.List;

import tu.p_2;

public abstract class AccessibilityActions {
    // Appends the action to the view's composite delegate, creating one if needed.
    public static final void addAction(View view, p_2 action) {
        androidx.core.view.a_2 delegate = h1_2.o(view);
        // Only a CompositeAccessibilityDelegate's list carries over, and any other existing
        // delegate contributes nothing to the new list.
        List actions = delegate instanceof CompositeAccessibilityDelegate ? o_2.f0(((CompositeAccessibilityDelegate) delegate).getDelegates(), action) : o_2.e(action);
        h1_2.t0(view, new CompositeAccessibilityDelegate(actions));
    }
}
