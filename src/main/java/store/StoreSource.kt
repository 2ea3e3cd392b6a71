package store

import app.display2.ScreenInfo
import kotlinx.coroutines.flow.Flow

/** Source of the current screen metrics (density and size), e.g. ConfigurationMonitor.configFlow. */
fun interface StoreSource {
    operator fun invoke(): Flow<ScreenInfo>
}
