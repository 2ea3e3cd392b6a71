/*
 * Models whether a mediation platform config is present: Loaded holds one
 * SupportedMediationPlatform, while Empty carries no data.
 */
package advertising;

public interface ConfigState {
    final class Loaded implements ConfigState {
        private final SupportedMediationPlatform config;

        public Loaded(SupportedMediationPlatform supportedMediationPlatform) {
            this.config = supportedMediationPlatform;
        }

        public final SupportedMediationPlatform getConfig() {
            return this.config;
        }
    }

    final class Empty implements ConfigState {
        public static final Empty INSTANCE = new Empty();

        /**
         * Private constructor makes INSTANCE the only Empty object.
         */
        private Empty(){}
    }
}
