/*
 * Declares an abstract ConstraintLayout base that implements NestedScrollingParent3, leaving those
 * callbacks to subclasses.
 */
package app.ui.layout;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {
    public static boolean isInitialized;

    /**
     * Passes the subclass's context up to ConstraintLayout.
     */
    protected BaseConstraintLayout(Context context) {
        super(context);
    }
}
