/*
 * Resolves an EventBus from the Koin scope tied to the given component callbacks, passing an
 * optional qualifier and a parameters factory that only runs at lookup time, so it can act as a
 * lazy initializer.
 */
package com.quarato.base.navigation.android.fragment

import android.content.ComponentCallbacks
import app.events2.EventBus
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NavControllerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: () -> ParametersHolder,
) : Function0<EventBus> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): EventBus =
        callbacks.getKoinScope()
            .get(
                clazz = EventBus::class,
                qualifier = qualifier,
                parameters = parameters,
            )

}
