package app.di19

import app.loader.StateHolder
import app.loader.StateHolderImpl
import app.loader.StateUpdater
import org.koin.dsl.module

fun createModule() = module {
    factory { StateHolderImpl() }
    // Factory, not single: each resolution builds a new StateHolderImpl, so separately resolved
    // StateUpdater and StateHolder are different instances.
    factory<StateUpdater> { get<StateHolderImpl>() }
    factory<StateHolder> { get<StateHolderImpl>() }
}
