/*
 * Suspends until the Coil image loader executes the request and returns its result.
 */
package app.action2

import coil.ImageLoader
import coil.request.ImageRequest

suspend fun runAction(gateway: ImageLoader, request: ImageRequest): Any? {
    return gateway.execute(request)
}
