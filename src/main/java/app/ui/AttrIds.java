package app.ui;

/**
 * Theme attributes read by the app's styled views.
 */
public final class AttrIds {
    /** Boolean theme flag: whether text views take their line height from the text appearance. */
    public static final int lineHeightEnabled = R.attr.textAppearanceLineHeightEnabled;

    private AttrIds() {
    }
}
