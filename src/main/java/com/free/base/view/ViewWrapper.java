/*
 * Exposes a view's layout-param width as a width property so ObjectAnimator can animate it by
 * name; each set requests a fresh layout.
 */
package com.free.base.view;

import android.view.View;

import androidx.annotation.Keep;

public class ViewWrapper {
    public static final String WIDTH = "width";
    private View mTarget;

    public ViewWrapper(View target) {
        mTarget = target;
    }

    @Keep
    public void setWidth(int width) {
        mTarget.getLayoutParams().width = width;
        mTarget.requestLayout();
    }

    @Keep
    public int getWidth() {
        return mTarget.getLayoutParams().width;
    }
}
