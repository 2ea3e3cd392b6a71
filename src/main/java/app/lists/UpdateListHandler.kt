/*
 * Records the list for retry in the repository, then applies it to the queue with the false flag
 * and storeList as the callback.
 */
package app.lists

import app.markers.Keyed
import app.server2.Server
import listutil.applyListUpdate
import repository.ListRepository

class UpdateListHandler(private val source: ListRepository) : Keyed {
    override fun invoke(list: List<Server>) {
        source.setRetry(list)
        applyListUpdate(source.getQueue(), list, false, source::storeList)
    }
}
