/*
 * Wraps a SavedStateRegistry for one SavedStateOwner and enforces lifecycle order around it.
 * Attaching must happen while the owner is still INITIALIZED, and restoring must happen before
 * STARTED. performRestore attaches first when that has not happened yet, and performSave only
 * delegates to the registry.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator

class SavedStateController private constructor(
    private val owner: SavedStateOwner
) {

    val savedStateRegistry = SavedStateRegistry()
    private var restored = false

    /**
     * Throws unless the owner is INITIALIZED. It sets restored so that performRestore does not
     * attach a second time.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during owner's initialization stage"
            )
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        restored = true
    }

    fun performRestore(savedState: android.os.Bundle?) {
        if (!restored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // For example, an owner in CREATED passes, while STARTED or RESUMED throws.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: android.os.Bundle?) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
