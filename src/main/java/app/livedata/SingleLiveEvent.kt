/*
 * LiveData that hands each set value to at most one delivery: setValue raises a pending flag, and
 * the wrapping observer clears it atomically before forwarding, so a later observer does not get
 * the value again.
 */
package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import logging.AppLog
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T : Any> : MutableLiveData<T>() {
  
  private val pending: AtomicBoolean = AtomicBoolean(false)
  
  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    if (hasObservers()) {
      AppLog.warn("Multiple observers registered but only one will be notified of changes.")
    }
    // Observe the internal MutableLiveData
    super.observe(owner, Observer { t ->
      if (pending.compareAndSet(true, false)) {
        observer.onChanged(t)
      }
    })
  }
  
  @MainThread
  override fun setValue(t: T?) {
    // The flag must be raised first, because super.setValue notifies active observers
    // synchronously.
    pending.set(true)
    super.setValue(t)
  }
  
  companion object {
    private const val TAG = "SingleLiveEvent"
  }
}
