package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.ui.R;

/**
 * Wraps a view's context with the overlay resolved from its attributes, then layers any explicit
 * theme attribute on top.
 */
public abstract class ThemeContextUtils {
    private static final int[] themeAttrs;
    private static final int[] styleAttrs;

    static {
        // Order matters: resolveThemeStyle reads index 0 as android:theme and index 1 as the app
        // theme attribute.
        themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
        styleAttrs = new int[]{R.attr.materialThemeOverlay};
    }

    private static int resolveThemeStyle(Context context, AttributeSet attrs) {
        // obtain theme attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        //
        // get style from `android:theme` attribute
        final int androidTheme = a.getResourceId(0, 0);
        //
        // get style from the app theme attribute
        final int appTheme = a.getResourceId(1, 0);
        //
        // release recycled data
        a.recycle();

        // prefer `android:theme`, fall back to the app theme attribute
        return androidTheme == 0 ? appTheme : androidTheme;
    }

    private static int resolveStyleAttr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // get the theme overlay style resolved from the view's attributes and default style
        final TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        // 0 means no overlay was found in the attributes, the default style attribute or the
        // default style resource.
        final int viewStyleAttr = a.getResourceId(0, 0);
        a.recycle();
        return viewStyleAttr;
    }

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final int viewStyleAttr = resolveStyleAttr(context, attrs, defStyleAttr, defStyleRes);
        // Comparing theme resource ids stops the same overlay from being stacked twice on an
        // already wrapped context.
        final boolean isContextAlreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == viewStyleAttr;

        // skip wrapping if there is no overlay or the context already wraps this overlay
        if (viewStyleAttr != 0 && !isContextAlreadyWrapped) {
            // wrap context, overlay theme style specified by viewStyleAttr
            Context newContext = new ContextThemeWrapper(context, viewStyleAttr);

            // and apply the theme attribute style if it's available
            final int themeRes = resolveThemeStyle(context, attrs);
            if (themeRes != 0) {
                // force=true lets the theme attribute override values the overlay already set.
                newContext.getTheme().applyStyle(themeRes, true);
            }

            return newContext;
        }

        return context;
    }
}
