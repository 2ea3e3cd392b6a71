package app.lists

import app.markers.Keyed
import listutil.applyListUpdate
import repository.ListRepository

class UpdateListHandler(private val source: ListRepository) : Keyed {
    override fun invoke(list: List<Item>) {
        // Saves the incoming list before merging it into currentList() with flag false.
        source.saveUpdate(list)
        applyListUpdate(source.currentList(), list, false, source::storeList)
    }
}
