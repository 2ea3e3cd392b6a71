package app.ui.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.s0_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements s0_2 {
    public static boolean isInitialized;

    /**
     * Passes a null context up to ConstraintLayout.
     */
    protected BaseConstraintLayout() {
        super(null);
    }
}
