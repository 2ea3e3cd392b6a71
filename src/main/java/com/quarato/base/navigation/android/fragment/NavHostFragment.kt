/*
 * A fragment that hosts a FragmentContainerView and exposes an EventBus resolved from Koin. The
 * bus is built with a FragmentHostConfig that points back at this fragment, and its owner provider
 * loops back to getEventBus.
 */
package com.quarato.base.navigation.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.events2.EventBus
import fragment.host.FragmentHostConfig
import fragment.host.ResultSupplier
import fragment.host.ViewIds
import org.koin.core.parameter.parametersOf

class NavHostFragment : Fragment(), ResultSupplier {

    /**
     * A synchronized lazy resolves the bus at most once even if several threads touch it, and the
     * parameters lambda runs only at that first access.
     */
    private val navController: EventBus by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        NavControllerInjector(this, null) {
            parametersOf(
                FragmentHostConfig(
                    fragment = this,
                    containerId = ViewIds.containerId,
                    ownerProvider = NavControllerProvider(fragment = this),
                ),
            )
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentContainerView(requireActivity())
        .also { it.id = ViewIds.containerId }

    override fun getEventBus(): EventBus = navController

}
