/*
 * Koin module that builds a CountryCodeSource on an injected SessionFactory and exposes that
 * source's flow factory as a Tracker.
 */
package app.di.text

import app.country.detect.SessionFactory
import app.country2.CountryCodeSource
import app.inject.DefinitionWrapper
import app.tracker.Tracker
import org.koin.core.module.Module
import org.koin.dsl.module

object TextModules {
    fun getModule(): Module = module {

        factory<CountryCodeSource> {
                CountryCodeSource(sessionFactory = get<SessionFactory>())
        }
        // Each Tracker request resolves a new CountryCodeSource and calls createFlowFactory on it.
        factory<Tracker<String, Long, String, Long>>(definition = DefinitionWrapper { get<CountryCodeSource>().createFlowFactory() })

    }
}
