package app.browser.window

import app.browser2.WindowState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Drops a window equal to the one before it under comparator (see ItemIdComparator.areSame). */
internal fun <T : WindowState?> Flow<T>.distinctUntilChanged(comparator: ItemIdComparator): Flow<T> =
    distinctUntilChanged { old, new -> comparator.areSame(old, new) }
