/*
 * Provides boolean flows for locale filters and adapts them to the generic FlowProvider observe
 * call. The companion creates the PrivacyFilterUseCase implementation from an Effect.
 */
package app.connect;

import app.content.FlowProvider;
import app.effects.Effect;

public interface ConnectionFactory extends FlowProvider {
    /** Boolean flow: whether the locale condition holds. */
    kotlinx.coroutines.flow.Flow<Boolean> flowFor(app.filter.LocaleFilter filter);

    @Override
    default kotlinx.coroutines.flow.Flow<Boolean> observe(app.outcome.NullResult nullResult) {
        return flowFor((app.filter.LocaleFilter) nullResult);
    }

    public static final ConnectionFactoryCompanion Companion = ConnectionFactoryCompanion.INSTANCE;

    final class ConnectionFactoryCompanion {
        static final ConnectionFactoryCompanion INSTANCE = new ConnectionFactoryCompanion();

        private ConnectionFactoryCompanion() {
        }

        public final ConnectionFactory create(Effect effect) {
            return new PrivacyFilterUseCase(effect);
        }
    }
}
