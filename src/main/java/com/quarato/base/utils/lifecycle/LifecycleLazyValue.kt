package com.quarato.base.utils.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A lazy value bound to a lifecycle: it is built from the property's owner on first read and
 * dropped when the lifecycle given by ownerProvider is destroyed, so the next read builds it again.
 */
class LifecycleLazyValue<R, T>(
    private val init: (R) -> T,
    private val ownerProvider: () -> LifecycleOwner,
) : ReadOnlyProperty<R, T> {

    private var value: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value !== UNSET) return value as T
        val owner = ownerProvider()
        val created = init(thisRef)
        value = created
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                value = UNSET
            }
        })
        return created
    }

    private object UNSET
}
