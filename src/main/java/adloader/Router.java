/*
 * Maps a use case id to a ConfigState; its Companion factory builds the list-based implementation,
 * which throws on an empty use case list.
 */
package adloader;

import java.util.List;

import advertising.ConfigState;

public interface Router {
    RouterFactory Companion = RouterFactory.instance;

    final class RouterFactory {
        static final RouterFactory instance = new RouterFactory();

        private RouterFactory() {
        }

        public final Router create(List useCases) {
            return new ListRouter(useCases);
        }
    }

    ConfigState route(String useCaseId);
}
