package app.remoteconfig2

import app.resolve.OptionSource

/**
 * The default ad configs, each under the locale condition it holds for.
 */
interface DefaultConfigsSource {
    suspend fun loadConfigs(): OptionSource.Conditional<*>
}
