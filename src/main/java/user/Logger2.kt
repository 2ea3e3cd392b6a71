package user

import kotlinx.coroutines.flow.Flow

/**
 * The user's VIP state: true while the user has a subscription.
 */
fun interface Logger2 : () -> Flow<Boolean> {
    override fun invoke(): Flow<Boolean>
}
