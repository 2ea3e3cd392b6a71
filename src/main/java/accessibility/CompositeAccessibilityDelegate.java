package accessibility;

import android.view.View;

import androidx.core.view.accessibility.p0_2;

import java.util.List;

import tu.p_2;

public final class CompositeAccessibilityDelegate extends androidx.core.view.a_2 {
    private final List delegates;

    /**
     * The list is kept as given, so later changes to it affect which delegates run.
     */
    public CompositeAccessibilityDelegate(List list) {
        this.delegates = list;
    }

    @Override
    public void g(View host, p0_2 info) {
        // Base handling runs first, then each delegate in list order, so later delegates can
        // overwrite earlier ones.
        super.g(host, info);
        for (p_2 delegate : (List<p_2>) delegates) {
            delegate.invoke(host, info);
        }
    }

    public final List getDelegates() {
        return delegates;
    }
}
