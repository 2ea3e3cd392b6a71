/*
 * A FrameLayout holding one wrap-content circular progress indicator, which is resized to fit
 * whenever layout params are set.
 */
package app.ui.render;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

final class IndicatorFrameLayout extends FrameLayout {

    private final CircularProgressIndicator indicator;

    public IndicatorFrameLayout(Context context) {
        super(context);
        CircularProgressIndicator indicator = new CircularProgressIndicator(context);
        addView(indicator, new FrameLayout.LayoutParams(-2, -2));
        // A zero inset lets the indicator fill the whole size computed in setLayoutParams.
        indicator.setIndicatorInset(0);
        this.indicator = indicator;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Uses the smaller side so the circle fits: with 200x120 params and zero inset the size
        // becomes 120. MATCH_PARENT and WRAP_CONTENT are negative, and zero also fails the check,
        // so in those cases the size stays unchanged.
        int minOfWH = Math.min(params.width, params.height);
        if (minOfWH > 0) {
            this.indicator.setIndicatorSize(minOfWH - this.indicator.getIndicatorInset() * 2);
        }
    }

    public final CircularProgressIndicator getIndicator() {
        return this.indicator;
    }
}
