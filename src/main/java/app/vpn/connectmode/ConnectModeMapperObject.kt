package app.vpn.connectmode

import app.connectmode.ConnectMode
import app.resolve.OptionSource

/**
 * Static entry points over the top-level connect-mode mapping functions, for callers that reach
 * them as members of ConnectModeMapper.
 */
object ConnectModeMapper {
    @JvmStatic
    fun modeToLabel(mode: ConnectMode): String = app.vpn.connectmode.modeToLabel(mode)

    @JvmStatic
    fun toLabels(modes: List<ConnectMode>): List<String> = modes.toLabels()

    @JvmStatic
    fun buildServerGroups(map: Map<String, List<String>>): OptionSource.Conditional<List<ConnectMode>> =
        map.buildServerGroups()
}
