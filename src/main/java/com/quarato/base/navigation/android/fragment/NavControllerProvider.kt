/*
 * Returns the fragment's EventBus through getEventBus on every call, so the lookup is deferred.
 */
package com.quarato.base.navigation.android.fragment

import app.events2.EventBus

internal class NavControllerProvider(
    private val fragment: NavHostFragment,
) : Function0<EventBus> {

    override operator fun invoke(): EventBus = fragment.getEventBus()

}
