/*
 * Text view that also takes its line height from a text appearance, but only when a theme boolean
 * flag, which defaults to true, allows it. After the superclass is built on a theme-wrapped
 * context, the constructor checks whether the view's own attributes or style already give a line
 * height; if not, it resolves the view's text appearance and applies that appearance's line
 * height. Calls to setTextAppearance later apply the new appearance's line height the same way.
 * Each attribute lookup tries a primary attribute and then a fallback, and treats -1 as missing.
 */
package app.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.StyledDimensions;
import app.resources.ThemeAttributes;
import app.theme.ThemeContextUtils;
import app.ui.AttrIds;
import app.ui.ResourceIds;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style as the default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Reads the line height from the given style; a missing value (-1) leaves the current line
     * height as it is.
     */
    private void applyLineHeight(Resources.Theme theme, int styleResId) {
        TypedArray typedArray = theme.obtainStyledAttributes(styleResId, ResourceIds.textAppearanceAttrs);
        int lineHeight = findFirstAttributeValue(getContext(), typedArray, ResourceIds.textAppearanceLineHeight, ResourceIds.textAppearanceLineHeightFallback);
        // The typed array is recycled before setLineHeight, as soon as its value has been read.
        typedArray.recycle();
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    /**
     * Returns -1 when neither the attributes nor the default style name a text appearance.
     */
    private static int resolveAppearanceId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, ResourceIds.textViewAttrs, defStyleAttr, defStyleRes);
        int appearanceId = typedArray.getResourceId(ResourceIds.textViewTextAppearance, -1);
        typedArray.recycle();
        return appearanceId;
    }

    /**
     * Steps stop at the first failed check: flag off, view already has a line height, or no text
     * appearance found.
     */
    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (isStyleEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            // Only fall back to the text appearance when the view itself sets no line height.
            if (!hasLineHeightAttribute(context, theme, attrs, defStyleAttr, defStyleRes)) {
                int appearanceId = resolveAppearanceId(theme, attrs, defStyleAttr, defStyleRes);
                if (appearanceId != -1) {
                    applyLineHeight(theme, appearanceId);
                }
            }
        }
    }

    /**
     * Returns the first non-negative pixel size in attribute order. Example: primary missing (-1)
     * and fallback 24px gives 24; both missing gives -1.
     */
    private static int findFirstAttributeValue(Context context, TypedArray typedArray, int... attrResIds) {
        int lineHeight = -1;
        for (int i = 0; i < attrResIds.length && lineHeight < 0; i++) {
            lineHeight = StyledDimensions.getDimensionPixelSize(context, typedArray, attrResIds[i], -1);
        }
        return lineHeight;
    }

    /**
     * Reads the same view attribute set as resolveAppearanceId, but checks the view's line height
     * attributes rather than its appearance.
     */
    private static boolean hasLineHeightAttribute(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(attrs, ResourceIds.textViewAttrs, defStyleAttr, defStyleRes);
        int lineHeight = findFirstAttributeValue(context, typedArrayObtainStyledAttributes, ResourceIds.textViewLineHeight, ResourceIds.textViewLineHeightFallback);
        typedArrayObtainStyledAttributes.recycle();
        return lineHeight != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // The superclass applies the rest of the appearance first, then the line height is set on
        // top.
        super.setTextAppearance(context, resId);
        // Checks the flag on the passed context, not on the view's own context.
        if (isStyleEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Wraps the context before the superclass sees it, and leaves the default style resource
        // at 0, which is also passed to applyAttributes.
        super(ThemeContextUtils.wrapContext(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, 0);
    }

    private static boolean isStyleEnabled(Context context) {
        // A missing theme attribute counts as enabled.
        return ThemeAttributes.resolveBoolean(context, AttrIds.lineHeightEnabled, true);
    }
}
