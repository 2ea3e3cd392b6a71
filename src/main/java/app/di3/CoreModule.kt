/*
 * Koin factory that gives each injection a new SourceSelector, wrapping a settings provider whose
 * dependency the container resolves.
 */
package app.di3

import app.settings.SettingsFlowSource
import app.settings.SourceSelector
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module {
    factory {
        SourceSelector(
            SettingsFlowSource.Provider(
                get(),
            ),
        )
    }
}
