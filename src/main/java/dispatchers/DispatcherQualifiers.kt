package dispatchers

import org.koin.core.qualifier.Qualifier

/** Qualifier of the CoroutineDispatcher for blocking and network work (see Dispatchers). */
val networkDispatcher: Qualifier
    get() = Dispatchers.getNetworkDispatcher()

/** Qualifier of the default CoroutineDispatcher (see Dispatchers). */
val defaultDispatcher: Qualifier
    get() = Dispatchers.getDefaultDispatcher()
