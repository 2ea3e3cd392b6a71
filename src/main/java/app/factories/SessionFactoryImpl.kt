package app.factories

import app.cache.CacheEntry
import app.repository.Repository
import app.singleton2.IpInfo
import kotlinx.coroutines.flow.Flow

/** Gives the cached IP info of [repository] (null until something was stored), with its changes. */
internal class SessionFactoryImpl(private val repository: Repository) : SessionFactory {
    override fun invoke(): Flow<CacheEntry<IpInfo>?> = repository.getData()
}
