package app.effects;

import app.source.EffectSource;
import kotlin.jvm.functions.Function0;

public interface Effect extends Function0 {
    public static final Companion INSTANCE = Companion.INSTANCE;

    /**
     * The first-locale effect over the locale-list source, as EffectFactory.create builds it.
     */
    static Effect fromKeyProvider(EffectSource source) {
        return EffectFactory.create(Companion.INSTANCE, source);
    }

    /**
     * Serves as a receiver for factory calls such as EffectFactory.create.
     */
    public final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
