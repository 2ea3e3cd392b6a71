package app.lists

import app.markers.Versioned
import listutil.applyListUpdate
import repository.ListRepository

class ReplaceListHandler(private val source: ListRepository) : Versioned {
    override fun invoke(list: List<Item>) {
        // Saves the incoming list before merging it into currentList() with flag true.
        source.saveReplace(list)
        applyListUpdate(source.currentList(), list, true, source::storeList)
    }
}
