/*
 * Router that forwards each route call unchanged to a list-based router, which the shared factory
 * builds once from the given use cases.
 */
package adloader;

import java.util.List;

import advertising.ConfigState;

public final class SecondaryRouter implements Router {
    private final Router delegate;

    public SecondaryRouter(List useCases) {
        this.delegate = Router.RouterFactory.instance.create(useCases);
    }

    @Override
    public ConfigState route(String useCaseId) {
        return this.delegate.route(useCaseId);
    }
}
