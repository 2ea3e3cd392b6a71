package app.request

import app.config4.ConfigRepository
import config.DataConfig

/** A [DataFlowLoader] over the persisted stores that [config] registers. */
fun DataFlowLoader(config: DataConfig): DataFlowLoader = DataFlowLoader(ConfigRepository(config))
