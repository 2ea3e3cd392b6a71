package com.quarato.base.navigation.androiddeeplink.presentation.activity

import com.quarato.base.navigation.Direction
import app.deeplink2.DeepLinkFallbackHandler

/**
 * Function adapter that forwards each Direction it receives to the navigator's navigate.
 */
internal class NavigateReference(
    private val navigator: DeepLinkFallbackHandler,
) : Function1<Direction, Unit> {

    override operator fun invoke(direction: Direction) {
        navigator.navigate(direction)
    }
}
