package com.quarato.feature.main.domain.entities

import app.connect2.ConnectViewState
import app.connect2.messageResId

/**
 * The info message under the connect button: with or without the server's country.
 */
fun ConnectViewState.messageResId(): Int = messageResId
