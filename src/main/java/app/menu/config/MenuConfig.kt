package app.menu.config

import app.subscribe.SubscribeButtonConfig

/** Config of the menu feature: the design of its subscribe button. */
typealias MenuConfig = SubscribeButtonConfig
