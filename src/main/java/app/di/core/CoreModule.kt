/*
 * Registers Presenter as a factory built from SessionFactory, then contributes it for
 * CountryPresenter with CountryState.serializer, so each use of the contribution resolves a fresh
 * Presenter from the given scope.
 */
package app.di.core

import app.condition2.Locale2 as CountryPresenter
import app.country.CountrySerializer as CountryState
import app.country.detect.SessionFactory
import app.di.dynamic.contribute
import app.flow.filter.Presenter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 核心层 DI 模块。
 *
 * @return 核心模块
 */
fun create(): Module = module {
    factory<Presenter> {
        Presenter.create(get<SessionFactory>())
    }

    contribute(CountryPresenter::class, CountryState.serializer) { scope ->
        scope.get<Presenter>()
    }
}
