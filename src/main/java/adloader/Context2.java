package adloader;

import kotlin.jvm.functions.Function0;

public interface Context2 extends Function0 {
    /**
     * Single shared holder, reachable as Context2.Companion.
     */
    BuilderFactory Companion = BuilderFactory.instance;

    final class BuilderFactory {
        static final BuilderFactory instance = new BuilderFactory();

        private BuilderFactory() {
        }
    }
}
