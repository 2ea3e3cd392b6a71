/*
 * Resolves a DeepLinkFallbackHandler from the Koin scope of the given component callbacks. It
 * passes an optional qualifier and a parameters factory that Koin calls only when the lookup runs,
 * which lets DeepLinkActivity use it as a lazy initializer.
 */
package com.quarato.base.navigation.androiddeeplink.presentation.activity

import android.content.ComponentCallbacks
import app.deeplink2.DeepLinkFallbackHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: () -> ParametersHolder,
) : Function0<DeepLinkFallbackHandler> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): DeepLinkFallbackHandler =
        callbacks.getKoinScope()
            .get(
                clazz = DeepLinkFallbackHandler::class,
                qualifier = qualifier,
                parameters = parameters,
            )

}
