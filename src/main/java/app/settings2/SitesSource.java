/*
 * Exposes the bookmark list as a StateFlow, so a current value is always readable.
 */
package app.settings2;

import kotlinx.coroutines.flow.StateFlow;

public interface SitesSource {
    StateFlow getSites();
}
