/*
 * Adapts a DeepLinkFallbackHandler into a function that hands each EventProvider direction to its
 * subscribe method.
 */
package com.quarato.base.navigation.androiddeeplink.presentation.activity

import app.events2.EventProvider
import app.deeplink2.DeepLinkFallbackHandler

internal class NavigateReference(
    private val navigator: DeepLinkFallbackHandler,
) : Function1<EventProvider, Unit> {

    override operator fun invoke(direction: EventProvider) {
        navigator.subscribe(direction)
    }
}
