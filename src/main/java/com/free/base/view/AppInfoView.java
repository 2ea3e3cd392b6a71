/*
 * Shows the app's icon and name over a colored background, then runs one of two timed animations
 * that report completion through AnimListener. Every constructor calls setupViews, which inflates
 * the layout and paints the root and the mask the same color, taken from the styled attribute or
 * colorAccent. startAnim shrinks the mask's width through a ViewWrapper after a delay of a tenth
 * of the duration. startCountdown hides the mask and only waits. setDuration must be called before
 * startAnim to change both its length and its delay.
 */
package com.free.base.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import common.AppInfo;
import app.util.AppContextHolder;
import common.DimenUtils;
import common.ScreenUtils2;

import logging.AppLog;

import app.base3.ColorIds;
import app.base3.LayoutIds;
import app.base3.StyleableIds;
import app.base3.ViewIds;

public class AppInfoView extends FrameLayout {
    /**
     * This is evaluated once when the class initializes, so AppContextHolder must already hold a
     * context at that point.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = ContextCompat.getColor(AppContextHolder.getContext(), ColorIds.colorAccent);

    private FrameLayout rootView;
    private View maskView;

    private AnimListener animListener;
    private ImageView ivAppIcon;
    private TextView tvAppName;

    /**
     * Milliseconds; the default 3000 also gives startAnim a 300 ms start delay.
     */
    private long duration = 3000;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;

    private ObjectAnimator animator;
    private ViewWrapper viewWrapper;

    private void setupViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutIds.appInfoView, this);
        rootView = findViewById(ViewIds.rootLayout);
        maskView = findViewById(ViewIds.mask);
        ivAppIcon = findViewById(ViewIds.ivAppIcon);
        tvAppName = findViewById(ViewIds.tvAppName);

        ivAppIcon.setImageDrawable(AppInfo.getAppIcon());
        tvAppName.setText(AppInfo.getAppName());
        if (attrs != null) {
            // The color is read at defaultIndex with colorAccent as the fallback, and the
            // TypedArray is recycled straight after.
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.styleableSingle);
            backgroundColor = array.getColor(StyleableIds.defaultIndex, DEFAULT_BACKGROUND_COLOR);
            array.recycle();

        }
        rootView.setBackgroundColor(backgroundColor);
        maskView.setBackgroundColor(backgroundColor);
    }

    public void endAnim() {
        // isStarted is also true during the start delay. Ending jumps the width to 0 and fires
        // onAnimationEnd, so onAnimEnd still runs. This does nothing before startAnim, and it
        // never touches startCountdown's animator.
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }

    public void startAnim() {
        viewWrapper = new ViewWrapper(maskView);

        // The mask starts at the screen width minus 100 dp and shrinks to 0. For example, if
        // dp2px(100) gives 300 px on a 1080 px screen, the mask starts at 780 px.
        int left = DimenUtils.dp2px(100.0F);
        int width = ScreenUtils2.getScreenWidth() - left;

        // The "width" property makes ObjectAnimator call ViewWrapper.setWidth on each frame, which
        // resizes the mask's layout params.
        animator = ObjectAnimator.ofInt(viewWrapper, "width", width, 0);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppLog.log("onAnimationEnd");
                if (animListener != null) {
                    animListener.onAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });

        animator.setDuration(duration);
        // A 3000 ms duration waits 300 ms first, so the whole run takes 3300 ms.
        animator.setStartDelay(getStartDelay());
        animator.start();

    }

    /**
     * The parameter shadows the field, so this countdown ignores setDuration and has no start
     * delay. Only its end is used; the counted values are never read.
     */
    public void startCountdown(int duration) {
        // The mask is hidden outright instead of being shrunk.
        maskView.setVisibility(GONE);
        ValueAnimator countdownAnimator = ValueAnimator.ofInt(duration, 0);

        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animListener != null) {
                    animListener.onAnimEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        countdownAnimator.setDuration(duration);
        countdownAnimator.start();
    }

    public long getStartDelay() {
        return duration / 10;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * This replaces the icon that setupViews took from AppInfo, and it relies on the views that
     * every constructor inflates.
     */
    public void setAppIcon(@DrawableRes int resId) {
        ivAppIcon.setImageResource(resId);
    }

    public AppInfoView(Context context) {
        super(context);
        setupViews(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context, attrs);
    }

    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs);
    }

    /**
     * The listener receives onAnimEnd from both startAnim and startCountdown; when it is null, the
     * callback is skipped.
     */
    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    public interface AnimListener {
        void onAnimEnd();
    }
}
