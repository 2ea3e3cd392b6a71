/*
 * Appends an IndicationModifier for the given indication type to the modifier.
 */
package app.modifier;

import indicationtype.IndicationType;

public abstract class ModifierExtensionsKt {
    public static final Modifier appendHandler(Modifier modifier, IndicationType indication) {
        return modifier.combine(new IndicationModifier(indication));
    }
}
