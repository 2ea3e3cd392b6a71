package app.action2

import app.gateway.Gateway
import app.image.ImageRequest

/**
 * Returns the gateway's result unchanged; suspends until execute completes.
 */
suspend fun runAction(gateway: Gateway, request: ImageRequest): Any? {
    return gateway.execute(request)
}
