/*
 * Records the list as failed in the repository, then applies it to the queue with the true flag
 * and storeList as the callback.
 */
package app.lists

import app.markers.Versioned
import app.server2.Server
import listutil.applyListUpdate
import repository.ListRepository

class ReplaceListHandler(private val source: ListRepository) : Versioned {
    override fun invoke(list: List<Server>) {
        source.setFailed(list)
        applyListUpdate(source.getQueue(), list, true, source::storeList)
    }
}
