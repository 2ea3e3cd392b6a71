/*
 * Resolves a DefaultConfig view model through Koin and keeps it in the activity's ViewModelStore,
 * so later resolutions against that store get the kept instance back.
 */
package com.quarato.base.navigation.androiddeeplink.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.defaults.DefaultConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ViewModelInjector(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<DefaultConfig> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): DefaultConfig {
        val viewModelStore = activity.viewModelStore
        // With no extras provider, as DeepLinkActivity passes, the activity's default creation
        // extras are used.
        val extras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // A null qualifier and null parameters are passed through unchanged to resolveViewModel.
        return resolveViewModel(
            vmClass = DefaultConfig::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }

}
