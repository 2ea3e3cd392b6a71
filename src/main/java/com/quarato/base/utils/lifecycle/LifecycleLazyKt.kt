/*
 * Creates LifecycleLazyValue instances from an init function and an owner provider. The owner is
 * either a fixed owner or a fragment's view lifecycle owner; for view bindings, init is applied to
 * the fragment's required root view.
 */
package com.quarato.base.utils.lifecycle

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

fun <T> lifecycleLazy(owner: LifecycleOwner, init: (LifecycleOwner) -> T) =
  LifecycleLazyValue(init) { owner }

fun <T> viewLifecycleLazy(fragment: Fragment, init: (Fragment) -> T) =
  LifecycleLazyValue(init) { fragment.viewLifecycleOwner }

fun <T : ViewBinding> viewBindingLazy(fragment: Fragment, init: (View) -> T) =
  viewLifecycleLazy(fragment) { init(it.requireView()) }
