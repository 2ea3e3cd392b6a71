/*
 * Exposes the fragment results for a request key as a callbackFlow, where the key is kc's
 * qualified name. Each result Bundle is converted by registrar and sent to the collector. If the
 * producer is no longer active, an error is logged instead.
 */
package app.result2

import android.os.Bundle
import app.events2.EventHandler
import fragment.host.FragmentHostConfig
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import logging.LogLevel
import logging.Logger2
import logging.MessagePrefix
import logging.LogTags
import app.util2.qualifiedNameOf

class FragmentResultFlowFactory(private val registrar: Bundle.() -> Any?) : EventHandler {
  override fun invoke(kc: KClass<*>, hostConfig: FragmentHostConfig): Flow<*> {
    return hostConfig.observeFragmentResult(kc)
  }

  private fun FragmentHostConfig.observeFragmentResult(kc: KClass<*>): Flow<*> {
    return callbackFlow<Any?> {
      fragmentManager.setFragmentResultListener(kc.qualifiedNameOf()!!, owner) { requestKey, result ->
        notifyResultListener(this, requestKey, result)
      }
      // awaitClose keeps the flow open until the collector cancels, then removes the listener
      // under the same key it was registered with.
      awaitClose { fragmentManager.clearFragmentResultListener(kc.qualifiedNameOf()!!) }
    }
  }

  private fun notifyResultListener(u: ProducerScope<Any?>, requestKey: String, result: Bundle) {
    if (u.isActive) {
      // trySendBlocking blocks the callback until the channel has room. require throws
      // IllegalArgumentException if the send fails.
      require(u.trySendBlocking(result.registrar()).isSuccess)
    } else {
      // The exception only carries the log message and is never thrown.
      val t = IllegalStateException("Can't notify fragment result listeners. No subscribers.")
      val level = LogLevel.ERROR
      val prefix = MessagePrefix.NoPrefix
      val message = LogTags.messageWithThrowable({ null }, t)
      // Only log when the current logger accepts this level
      val logger = Logger2.current().takeIf { it.isLoggable(level) }
      if (logger != null) {
        logger.log(level, prefix.prefixMessage(LogTags.getClassTag(u)), message(logger.context))
      }
    }
  }
}
