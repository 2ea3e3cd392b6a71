/*
 * Maps a Source to its flow. Its single branch hands SettingsFlowSource to the settings provider.
 */
package app.settings

import kotlinx.coroutines.flow.Flow

class SourceSelector(private val source: SettingsFlowSource.Provider) : (Source) -> Flow<*> {
  override fun invoke(input: Source): Flow<*> {
    return when (input) {
      SettingsFlowSource -> source.createFlow(input)
    }
  }
}
