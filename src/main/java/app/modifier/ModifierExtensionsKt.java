package app.modifier;

import id.Indication;

public abstract class ModifierExtensionsKt {
    public static final Modifier appendHandler(Modifier modifier, Indication indication) {
        // The indication is wrapped in a new IndicationModifier and joined to the given modifier
        // through combine.
        return modifier.combine(new IndicationModifier(indication));
    }
}
