/*
 * Samples this app's received and sent byte counters once a second and emits readable totals since
 * collection began, plus per-second rates. speedFlow keeps the previous counter readings and the
 * timestamp as loop state. rxSpeed and txSpeed read the counters and the clock again to measure
 * the change, and bytesPerSecond turns that change into a rate. formatBytes renders every value
 * with 1024-based units, and the loop runs on Dispatchers.Default until the collector cancels.
 */
package app.traffic

import android.content.Context
import android.net.TrafficStats
import android.os.SystemClock
import android.text.TextUtils
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TrafficSpeedMonitor(
  private val context: Context
) {
  fun speedFlow(): Flow<TrafficSpeed> {
    return flow {
      // Baseline for the cumulative totals: each emitted rx and tx is the counter minus this
      // value, so the totals start at 0 B.
      val rxBytesInitial = getRxBytes()
      val txBytesInitial = getTxBytes()

      var rxBytesPrev = getRxBytes()
      var txBytesPrev = getTxBytes()
      var time = SystemClock.elapsedRealtime()

      while (true) {
        delay(1000)

        // Get the speeds before updating.
        val rxSpeed = rxSpeed(rxBytesPrev, time)
        val txSpeed = txSpeed(txBytesPrev, time)

        val rxBytes = getRxBytes()
        val txBytes = getTxBytes()

        rxBytesPrev = rxBytes
        txBytesPrev = txBytes
        time = SystemClock.elapsedRealtime()

        emit(
          TrafficSpeed(
            rx = formatBytes(rxBytes - rxBytesInitial),
            tx = formatBytes(txBytes - txBytesInitial),
            rxSpeed = formatBytes(rxSpeed.roundToLong()),
            txSpeed = formatBytes(txSpeed.roundToLong())
          )
        )
      }
    }.flowOn(Dispatchers.Default)
  }

  /**
   * 1 KB = 1024 B.
   */
  private fun formatBytes(bytes: Long): String {
    // Counts below 1024, including zero and negative differences, print as plain bytes.
    if (bytes < 1024) {
      return "$bytes B"
    }
    // exp is the largest power of 1024 not above bytes. For example, 3000000 gives a ratio of
    // about 2.15, so exp is 2, the unit is M and the output is "2.9 MB". 1536 gives exp 1, and K
    // prints without decimals, as "2 KB".
    val exp = (ln(bytes.toDouble()) / ln(1024.0)).toInt()
    val unit = "KMGTPE"[exp - 1].toString()
    val size = bytes / 1024.0.pow(exp.toDouble())
    return if (TextUtils.equals(unit, "K")) {
      String.format(Locale.ENGLISH, "%.0f %sB", size, unit)
    } else {
      String.format(Locale.ENGLISH, "%.1f %sB", size, unit)
    }
  }

  private fun getRxBytes(): Long {
    val uId = context.applicationInfo.uid
    // UNSUPPORTED readings become 0, so without per-UID stats every total and rate shows 0 B.
    return TrafficStats.getUidRxBytes(uId).takeIf { it != TrafficStats.UNSUPPORTED.toLong() } ?: 0L
  }

  private fun getTxBytes(): Long {
    val uId = context.applicationInfo.uid
    return TrafficStats.getUidTxBytes(uId).takeIf { it != TrafficStats.UNSUPPORTED.toLong() } ?: 0L
  }

  private fun rxSpeed(
    rxBytesPrev: Long,
    time: Long
  ): Double {
    val timeElapsed = SystemClock.elapsedRealtime() - time
    val rxBytes = getRxBytes() - rxBytesPrev
    return bytesPerSecond(rxBytes, timeElapsed)
  }

  private fun txSpeed(
    txBytesPrev: Long,
    time: Long
  ): Double {
    val timeElapsed = SystemClock.elapsedRealtime() - time
    val txBytes = getTxBytes() - txBytesPrev
    return bytesPerSecond(txBytes, timeElapsed)
  }

  private fun bytesPerSecond(
    bytes: Long,
    timeElapsed: Long
  ): Double {
    // A byte change of 2048 over 1000 ms gives 2048.0. A zero change returns 0.0 without dividing.
    return when {
      bytes != 0L -> {
        bytes / (timeElapsed / 1000.0)
      }
      else -> 0.0
    }
  }
}
