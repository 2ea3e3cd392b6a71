/*
 * Text view that hides its parent container when the parent's height is below a minimum height
 * taken from a dimension resource in the constructor. The height comparison is deferred through a
 * Runnable posted after inflation finishes. This gives layout a chance to assign the parent a size
 * first. Parents that are not a ViewGroup are left alone.
 */
package com.free.ads.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import logging.AppLog;

import app.ads8.AdsResourceIds;

public class MinHeightTextView extends AppCompatTextView {

    /**
     * Pixel value from Resources.getDimension, compared against the parent's height in pixels.
     */
    private float minHeight;

    public MinHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent viewParent = getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup parentView = (ViewGroup) viewParent;
                    int parentHeight = parentView.getHeight();
                    // An unmeasured parent has height 0, so it is hidden whenever the minimum is
                    // above zero.
                    if (parentHeight < minHeight) {
                        parentView.setVisibility(View.GONE);
                    }
                    AppLog.log("minHeight = " + minHeight + " parentHeight = " + parentHeight);
                }
            }
        });
    }

    private void setupViews(Context context) {
        Resources resources = context.getResources();
        this.minHeight = resources.getDimension(AdsResourceIds.adContainerId);
    }
}
