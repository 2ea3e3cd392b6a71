package app.effects;

import kotlin.jvm.functions.Function0;

public interface Effect extends Function0 {
    public static final Companion INSTANCE = Companion.INSTANCE;

    /**
     * Serves as a receiver for factory calls such as EffectFactory.create.
     */
    public final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
