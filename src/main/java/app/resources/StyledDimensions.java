package app.resources;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Reads dimensions from styled attributes.
 */
public final class StyledDimensions {
    private StyledDimensions() {
    }

    /**
     * The pixel size at index of the attributes; a value that names a theme attribute is resolved
     * against the context's theme. defaultValue when the entry is not set.
     */
    public static int getDimensionPixelSize(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        TypedArray styled = context.getTheme().obtainStyledAttributes(new int[] {value.data});
        int size = styled.getDimensionPixelSize(0, defaultValue);
        styled.recycle();
        return size;
    }
}
