package com.quarato.base.navigation.androiddeeplink.domain.entity

/** The deep-link screen state (DefaultConfig's store), as DeepLinkActivity renders it. */
typealias DeepLinkViewState = uistate.DefaultState
