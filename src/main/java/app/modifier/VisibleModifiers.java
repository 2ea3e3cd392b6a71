/*
 * Holds one OptionSource wrapping Visibility.Visible, created when the class loads; the getter
 * returns it on every call.
 */
package app.modifier;

import app.resolve.OptionSource;
import app.resolve.OptionSourceFactory;
import app.view.constraintlayout.Visibility;

public abstract class VisibleModifiers {
    private static final OptionSource visibleModifier = OptionSourceFactory.of(Visibility.Visible);

    public static final OptionSource getVisibleModifier() {
        return visibleModifier;
    }
}
