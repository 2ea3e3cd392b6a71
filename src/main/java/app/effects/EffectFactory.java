/*
 * Creates an Effect that wraps the given source in a FirstItemFlow; the companion argument is not
 * used.
 */
package app.effects;

import app.source.EffectSource;

public abstract class EffectFactory {
    public static final Effect create(Effect.Companion companion, EffectSource param1) {
        return new FirstItemFlow(param1);
    }
}
