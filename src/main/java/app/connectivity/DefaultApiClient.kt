package app.connectivity

import unnamed.ApiClient
import util.AppFilterSettings

/**
 * Loads the packages of the apps allowed through the tunnel, as the user picked them in the apps
 * manager; empty when all apps go through. Called as a suspending loader: the one argument is the
 * caller's continuation, and the list is returned at once.
 */
class DefaultApiClient : ApiClient {
    override fun invoke(continuation: Any?): Any =
        if (AppFilterSettings.isAllAppsAllowed()) emptyList<String>() else AppFilterSettings.getSelectedApps()
}
