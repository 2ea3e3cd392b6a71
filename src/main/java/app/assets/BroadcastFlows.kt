package app.assets

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Помощник для перевода BroadcastReceiver в Flow.
 */
object BroadcastFlows {
    /**
     * Создаёт Flow, который эмитит broadcast-интенты, подходящие под заданный фильтр.
     */
    fun broadcastFlow(
        context: Context,
        filter: IntentFilter,
    ): Flow<Intent> = callbackFlow {
        // Runs on the receiver's thread and blocks it while the channel buffer is full, so no
        // intent is dropped.
        val receiver = CallbackReceiver { trySendBlocking(it) }
        context.registerReceiver(receiver, filter)
        // Keeps the flow open until the collector cancels, then unregisters the receiver so it is
        // not leaked.
        awaitClose { context.unregisterReceiver(receiver) }
    }

    /**
     * Упрощённый вариант для конкретного action.
     */
    fun actionFlow(
        context: Context,
        action: String,
    ): Flow<Intent> = broadcastFlow(context, IntentFilter(action))
}
