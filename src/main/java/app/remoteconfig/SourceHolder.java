/*
 * A SessionAware implementation that stores the given Session in a final field.
 */
package app.remoteconfig;

import app.session2.Session;

public final class SourceHolder implements SessionAware {
    private final Session source;

    public SourceHolder(Session session) {
        super();
        this.source = session;
    }
}
