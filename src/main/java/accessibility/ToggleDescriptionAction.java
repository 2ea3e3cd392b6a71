package accessibility;

import android.view.View;

import androidx.core.view.accessibility.p0_2;

import hu.i0_2;

import tu.p_2;

public final class ToggleDescriptionAction implements p_2 {
    private final tu.a_2 labelProvider;

    public ToggleDescriptionAction(tu.a_2 labelProvider) {
        this.labelProvider = labelProvider;
    }

    public void applyTo(View v, p0_2 info) {
        info.Z(!v.isSelected());
        // The labelled click action is offered only while the view is enabled and not selected.
        // The label is fetched anew each time.
        if (v.isEnabled() && !v.isSelected()) {
            // 16 is the accessibility click action id.
            info.b(new p0_2.a_2(16, (CharSequence) labelProvider.invoke()));
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        applyTo((View) obj, (p0_2) obj2);
        return i0_2.a;
    }
}
