package app.settings2;

import kotlinx.coroutines.flow.m0_2;

/**
 * Exposes the bookmark list; SitesRepository returns the same instance on each call.
 */
public interface SitesSource {
    m0_2 getSites();
}
