package app.tracking

import app.contracts.InstallationIdSource
import app.firebase.FidProvider
import app.firebase.TokenProvider

/** The Firebase installation id (FID) as the analytics module binds it. */
typealias ModelMapper = FidProvider

/** The Firebase installation auth token as the analytics module binds it. */
typealias Converter = TokenProvider

/** Gives the installation id fetched (and logged) by [installationIdSource]. */
class DefaultModelMapper(private val installationIdSource: InstallationIdSource) : FidProvider {
    override suspend fun getFid(): Result<String> = installationIdSource.fetchId()
}

/** Gives the installation auth token fetched (and logged) by [installationIdSource]. */
class DefaultConverter(private val installationIdSource: InstallationIdSource) : TokenProvider {
    override suspend fun getToken(): Result<String> = installationIdSource.fetchToken()
}
