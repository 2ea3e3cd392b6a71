/*
 * Declares a no-argument callable that yields a SharedFlow of SupportedMediationPlatform; its
 * Companion field holds a single BuilderFactory instance that has no members.
 */
package adloader;

import advertising.SupportedMediationPlatform;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.SharedFlow;

public interface Context2 extends Function0<SharedFlow<SupportedMediationPlatform>> {
    BuilderFactory Companion = BuilderFactory.instance;

    final class BuilderFactory {
        static final BuilderFactory instance = new BuilderFactory();

        private BuilderFactory() {
        }
    }
}
