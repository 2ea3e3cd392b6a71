/*
 * Bridges FlowResult values into view callbacks and StateFlows scoped to a DynamicContext's
 * lifecycle owner. A synchronous result is delivered at once, while an asynchronous flow is
 * collected in lifecycleScope only while the owner is at least STARTED. That collection is
 * cancelled once the context's view leaves its window. The attach and detach helpers register
 * listeners that remove themselves after one call.
 */
package bridge.mapper

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.resolve.FlowResult
import app.resolve.toFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ui.dynamic.DynamicContext

/**
 * Sync results run the callback immediately on the caller's thread, and Async ones start
 * collecting before this returns.
 */
fun <T> observeOnView(context: DynamicContext, result: FlowResult<T>, callback: (T) -> Unit) {
    when (result) {
        is FlowResult.Async -> {
            // 与 View 的生命周期对齐：视图从 Window detach 后自动取消收集
            collectWhenAttached(context, result.value, callback)
        }

        is FlowResult.Sync -> callback(result.value)
    }
}

/**
 * launchIn starts collecting right away, so values can arrive before the view is attached, and
 * until then only lifecycleScope bounds the job.
 */
private fun <T> collectWhenAttached(
    context: DynamicContext,
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    val view = context.view
    val job = flow
        .flowWithLifecycle(
            lifecycle = context.lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
        .onEach {
            action(it)
        }
        .launchIn(context.lifecycleOwner.lifecycleScope)
    view.attachedToWindow {
        // 在视图从窗口 detach 时取消协程
        val view = context.view
        if (view.isAttachedToWindow) {
            view.detachedFromWindow {
                job.cancel()
            }
        } else {
            // If that view is not attached, the job is cancelled at once.
            job.cancel()
        }
    }
}

/**
 * Eagerly collects until lifecycleScope ends, and readers see initialValue until the first
 * emission.
 */
fun toStateFlow(context: DynamicContext, result: FlowResult<*>, initialValue: Any?): StateFlow<Any?> {
    return result.toFlow().stateIn(
        scope = context.lifecycleOwner.lifecycleScope,
        started = SharingStarted.Eagerly,
        initialValue = initialValue
    )
}

/**
 * Runs [call] once this view is attached to a window; right away if it already is.
 */
internal inline fun <T : View> T.attachedToWindow(crossinline call: T.() -> Unit) {
    if (isAttachedToWindow) {
        call()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing the listener first keeps call to a single run even if the view is
                // attached again later.
                v.removeOnAttachStateChangeListener(this)
                call()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}

/**
 * Runs [call] the next time this view is detached from its window.
 */
internal inline fun <T : View> T.detachedFromWindow(crossinline call: T.() -> Unit) {
    // The current state is not checked, so an already detached view fires only after a later
    // attach and detach.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            call()
        }
    })
}
