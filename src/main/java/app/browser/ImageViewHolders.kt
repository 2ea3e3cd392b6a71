package app.browser

import image.fetch.ImageListAdapter

/** Id of the window the holder shows, -1 before its first bind. */
internal val ImageListAdapter.ImageViewHolder.entryId: Long
    get() = getEntryId()
