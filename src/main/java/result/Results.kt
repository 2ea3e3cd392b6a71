package result

import app.result.rethrowCancellation as rethrowCancellationOf

/** [app.result.rethrowCancellation] under the package its callers import. */
fun <T> Result<T>.rethrowCancellation(): Result<T> = rethrowCancellationOf()
