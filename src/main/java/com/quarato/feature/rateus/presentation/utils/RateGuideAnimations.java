package com.quarato.feature.rateus.presentation.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animation of the rate dialog's hint: the hint view moves from its place by (-xOffset,
 * -yOffset), onto the star it points at, and fades out there.
 */
public final class RateGuideAnimations {

    private static final long MOVE_DURATION = 800L;
    private static final long FADE_DURATION = 400L;

    private RateGuideAnimations() {
    }

    public static AnimatorSet anchorAnimation(View view, int xOffset, int yOffset) {
        if (view == null) {
            return null;
        }
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -xOffset);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -yOffset);
        ObjectAnimator show = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        ObjectAnimator hide = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        moveX.setDuration(MOVE_DURATION);
        moveY.setDuration(MOVE_DURATION);
        show.setDuration(FADE_DURATION);
        hide.setDuration(FADE_DURATION);
        AnimatorSet move = new AnimatorSet();
        move.playTogether(moveX, moveY, show);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(move, hide);
        return set;
    }
}
