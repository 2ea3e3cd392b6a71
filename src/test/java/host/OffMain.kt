package host

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/** Runs [block] off the main thread, which the app's flows need free, and gives its result (see [passTime]). */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> offMain(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    passTime(40) { result.isCompleted }
    return result.getCompleted()
}
