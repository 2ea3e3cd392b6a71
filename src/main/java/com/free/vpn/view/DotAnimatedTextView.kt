/*
 * Shows a looping dot animation in a text view. A runnable posted to the calling thread's looper
 * adds one dot per tick and clears the text after dotsCount dots. startAnimation builds the
 * handler and runnable only if neither exists, so a second call just blanks the text.
 * stopAnimation removes the pending callback and drops both, so the next start builds fresh ones.
 */
package com.free.vpn.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class DotAnimatedTextView : AppCompatTextView {

    var dotsCount = 4
    var tempDots = 0
    var threadHandler: Handler? = null
    var animationDelayTime = 700L
    var runnable: Runnable? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun buildDots(dotsNumber: Int): String {
        val stringBuilder = StringBuilder()
        (1..dotsNumber).forEach {
            stringBuilder.append(".")
        }
        return stringBuilder.toString()
    }

    fun setDots(dotsNumber: Int) {
        this.dotsCount = dotsNumber
    }

    fun startAnimation() {
        text = ""
        if (threadHandler == null && runnable == null) {
            // Looper.myLooper() is null on a thread without a looper, so the !! throws there;
            // start the animation from the main thread or another looper thread.
            threadHandler = Handler(Looper.myLooper()!!)
            // Reschedules itself and adds one dot per tick, clearing after dotsCount dots
            runnable = object : Runnable {
                override fun run() {
                    threadHandler?.postDelayed(this, animationDelayTime)
                    // With dotsCount 4, the text runs ".", "..", "...", "....", then empty, a
                    // five-tick cycle of 3.5 s at 700 ms. tempDots is not reset by stopAnimation,
                    // so a restart continues from the old count.
                    if (tempDots == dotsCount) {
                        tempDots = 0
                        text = ""
                    } else {
                        tempDots++
                        text = buildDots(tempDots)
                    }
                    invalidate()
                }
            }
            runnable?.run()
        }
    }

    fun stopAnimation() {
        runnable?.let {
            threadHandler?.removeCallbacks(it)
        }
        runnable = null
        threadHandler = null
    }
}
