/*
 * Drives the native VPN through JNIHelper on a background dispatcher and wraps start and stop in
 * Results that log their failures. Native callbacks arrive through an anonymous JNIListener.
 * Socket protect requests go to the caller's callback. Error code 13 is logged and published as a
 * SERVER_DEAD event on a shared flow. A failed start calls stop before the failure is returned.
 */
package app.vpnconfig

import com.quarato.feature.vpn.jaltazo.JNIHelper
import com.quarato.feature.vpn.jaltazo.data.callback.JNIListener
import domain.Network2
import java.net.ConnectException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import model.VpnEvent
import app.result.runCatchingSuspend

class VpnController(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Network2 {

    /**
     * There is no replay, and the single extra slot drops its oldest entry, so tryEmit never
     * suspends or fails. An event is lost if no collector is subscribed.
     */
    private val events = MutableSharedFlow<VpnEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val events2: SharedFlow<VpnEvent> = events.asSharedFlow()

    override suspend fun stop(): Result<Unit> {
        return runCatchingSuspend(dispatcher) {
            JNIHelper.stop()
        }.logResult()
    }

    override suspend fun start(
        config: String,
        protectCallback: (Int) -> Unit
    ): Result<Unit> {
        return runCatchingSuspend(dispatcher) {
            JNIHelper.start(
                config,
                object : JNIListener {
                    override fun onError(id: Int) {
                        when (id) {
                            // Native error code for an unreachable server
                            13 -> {
                                val e = ConnectException("server is down")
                                val level = LogLevel.ERROR
                                val tags = MessagePrefix.NoPrefix
                                val message = LogTags.messageWithThrowable({ null }, e)
                                val logger = Logger2.current().takeIf { it.isLoggable(level) }
                                if (logger != null) {
                                    logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                                }
                                // tryEmit is needed because this listener method cannot suspend,
                                // and the buffer settings above make the call succeed.
                                events.tryEmit(VpnEvent.SERVER_DEAD)
                            }
                        }
                    }

                    override fun onProtect(socket: Int) {
                        // The socket number goes straight to the caller, so protecting it is the
                        // caller's job.
                        protectCallback(socket)
                    }
                }
            )
        }.onFailure {
            // Stops the native side again if starting failed
            stop()
        }.logResult()
    }
}
