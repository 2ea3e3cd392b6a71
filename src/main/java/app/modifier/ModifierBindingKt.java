/*
 * Appends a PainterModifier built from the screen context and content scale to the given modifier.
 */
package app.modifier;

import app.painter.ScreenContext;
import app.scale.ContentScale;

public abstract class ModifierBindingKt {
    public static final Modifier bindModifier(Modifier modifier, ScreenContext painter, ContentScale contentScale) {
        return modifier.combine(new PainterModifier(painter, contentScale));
    }
}
