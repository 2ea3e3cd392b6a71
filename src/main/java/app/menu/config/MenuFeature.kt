package app.menu.config

import feature.config.AdResult

/** The menu feature: its remote config tells which premium banner the menu shows. */
object MenuFeature : AdResult {
    override val id: String = "menu"
}
