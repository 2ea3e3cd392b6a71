package config

import io.ktor.client.HttpClient

/**
 * The Ktor client that remote config is fetched with (built by HttpClientProvider); di binds it
 * under this name.
 */
typealias ConfigSource = HttpClient
