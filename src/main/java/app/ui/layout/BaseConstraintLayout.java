package app.ui.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {
    public static boolean isInitialized;

    /**
     * Passes a null context up to ConstraintLayout.
     */
    protected BaseConstraintLayout() {
        super(null);
    }
}
