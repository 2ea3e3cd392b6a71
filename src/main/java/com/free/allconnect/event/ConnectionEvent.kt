package com.free.allconnect.event

import com.free.allconnect.service.AllStateService

/**
 * Posted on the EventBus each time the merged VPN state changes.
 */
data class ConnectionEvent(val connectState: AllStateService.VpnState)
