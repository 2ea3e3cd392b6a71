package app.di19

import app.loader.StateHolder
import app.loader.StateHolderImpl
import app.loader.StateUpdater
import org.koin.dsl.module

fun createModule() = module {
    // Single: the StateUpdater that the loader writes to and the StateHolder that readers watch
    // are the same instance.
    single { StateHolderImpl() }
    factory<StateUpdater> { get<StateHolderImpl>() }
    factory<StateHolder> { get<StateHolderImpl>() }
}
