package dispatchers

import org.koin.core.qualifier.Qualifier

/** Function form of [networkDispatcher]: the qualifier of the network CoroutineDispatcher. */
fun getNetworkDispatcher(): Qualifier = Dispatchers.getNetworkDispatcher()

/** Function form of [defaultDispatcher]: the qualifier of the default CoroutineDispatcher. */
fun getDefaultDispatcher(): Qualifier = Dispatchers.getDefaultDispatcher()
