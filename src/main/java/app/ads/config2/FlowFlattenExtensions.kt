package app.ads.config2

import app.dynamiccontent.view.ModifiableElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Receiver form of [flattenList]: the element trees of the latest list held by this view model,
 * one by one (an item that is not an element throws ClassCastException).
 */
fun DefaultAdRequest.flattenList(): Flow<ModifiableElement> = flattenList(this).map { it as ModifiableElement }
