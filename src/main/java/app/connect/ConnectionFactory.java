package app.connect;

import app.content.FlowProvider;
import app.effects.Effect;

public interface ConnectionFactory extends FlowProvider {
    public static final ConnectionFactoryCompanion Companion = ConnectionFactoryCompanion.INSTANCE;

    final class ConnectionFactoryCompanion {
        static final ConnectionFactoryCompanion INSTANCE = new ConnectionFactoryCompanion();

        private ConnectionFactoryCompanion() {
        }

        /**
         * Each call builds a fresh PrivacyFilterUseCase around the given effect; nothing is
         * shared.
         */
        public final ConnectionFactory create(Effect effect) {
            return new PrivacyFilterUseCase(effect);
        }
    }
}
