/*
 * Defines paired ease-in and ease-out curves over normalized time, plus a scale factor. forId
 * selects one of two shared instances by numeric id. Linear returns the time unchanged for both
 * curves and keeps the default scale of 1. AccelerateDecelerate passes the time through Android
 * accelerate and decelerate interpolators with the same factor and derives its scale from the two
 * curves.
 */
package ui.interpolator;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class Easing {

    public static final Easing LINEAR = new Linear();

    public static final Easing INSTANCE_ACCELERATE_DECELERATE = new AccelerateDecelerate();

    public abstract float easeIn(float normalizedTime);

    public abstract float easeOut(float normalizedTime);

    /**
     * The default scale of 1 means no adjustment; only AccelerateDecelerate overrides it.
     */
    public float getScale(float normalizedTime) {
        return 1f;
    }

    public static class Linear extends Easing {

        @Override
        public float easeIn(float normalizedTime) {
            return normalizedTime;
        }

        @Override
        public float easeOut(float normalizedTime) {
            return normalizedTime;
        }
    }

    public static class AccelerateDecelerate extends Easing {

        private final Interpolator accelerate;
        private final Interpolator decelerate;

        public AccelerateDecelerate() {
            // The default factor of 3 goes to both interpolators.
            this(3f);
        }

        public AccelerateDecelerate(float factor) {
            accelerate = new AccelerateInterpolator(factor);
            decelerate = new DecelerateInterpolator(factor);
        }

        @Override
        public float easeIn(float normalizedTime) {
            return accelerate.getInterpolation(normalizedTime);
        }

        @Override
        public float easeOut(float normalizedTime) {
            return decelerate.getInterpolation(normalizedTime);
        }

        @Override
        public float getScale(float normalizedTime) {
            // At t=0 both curves give 0, and at t=1 both give 1, so the scale is 1 at each end. At
            // t=0.5 with factor 3, accelerate gives 0.015625 and decelerate gives 0.984375. The
            // denominator is then 1.96875, so the scale is about 0.508.
            return 1 / (1 - easeIn(normalizedTime) + easeOut(normalizedTime));
        }
    }

    /**
     * Id 0 returns the accelerate-decelerate instance, 1 returns the linear instance, and any
     * other id throws IllegalArgumentException.
     */
    public static Easing forId(int order) {
        switch (order) {
            case 0:
                return INSTANCE_ACCELERATE_DECELERATE;
            case 1:
                return LINEAR;
            default:
                throw new IllegalArgumentException("Unknown id: " + order);
        }
    }
}
