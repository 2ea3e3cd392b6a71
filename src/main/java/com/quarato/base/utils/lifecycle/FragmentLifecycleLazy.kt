@file:JvmName("FragmentLifecycleLazy")

package com.quarato.base.utils.lifecycle

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Receiver form of [viewLifecycleLazy] for the fragment itself: the value lives as long as the
 * fragment's current view.
 */
@JvmName("viewLifecycleLazyOf")
fun <T> Fragment.viewLifecycleLazy(init: (Fragment) -> T) = viewLifecycleLazy(this, init)

/**
 * Receiver form of [viewBindingLazy] for the fragment itself: the binding of the fragment's
 * current view.
 */
@JvmName("viewBindingLazyOf")
fun <T : ViewBinding> Fragment.viewBindingLazy(init: (View) -> T) = viewBindingLazy(this, init)
