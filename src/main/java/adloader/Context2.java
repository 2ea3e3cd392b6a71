package adloader;

import tu.a_2;

public interface Context2 extends a_2 {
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
