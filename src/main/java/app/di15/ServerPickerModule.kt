package app.di15

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.serverlist.ServerListScreen
import com.quarato.feature.serverlist.presentation.ServerListActivity
import connection.source.CellularSource
import connection.source.SourceRouter
import connection.source.WifiSource
import logging.Logger2
import navigation.ResultHandler
import navigation.activity.activityDestination
import navigation.koin.registerDestination
import navigation.qualifier.resultQualifier
import navigation.result.ActivityResultMapper
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import serverdata.ServerDataSource

/**
 * Provides the server list data sources, the server list screen destination
 * and the handler for its result.
 */
object ServerPickerModule {
  fun createModule(): Module = module {
    factory { ServerDataSource(get<SourceRouter>(SourceRouter::class)) }
    factory {
      SourceRouter(
        CellularSource.Default(get(Logger2::class)),
        WifiSource.Default(get(Logger2::class))
      )
    }

    // The extra key must match the one ServerListActivity reads, or the interstitial ad id is
    // lost.
    registerDestination(this, ServerListScreen::class) {
      activityDestination(
        ServerListActivity::class,
        { ActivityResult(Activity.RESULT_OK, null) },
        { screen, intent -> intent.putExtra("key_extra_interstitial_ad_id", screen.interstitialAdId) }
      )
    }

    // Maps the activity's result code back to the screen result
    val screenClass = ServerListScreen::class
    // Registered under the screen's qualifier and also bound to ResultHandler, so it can be found
    // either way.
    single(resultQualifier(screenClass)) {
      ResultHandler(screenClass, ActivityResultMapper { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
          ServerListScreen.Result.SERVER_PICKED
        } else {
          ServerListScreen.Result.SERVER_NOT_PICKED
        }
      })
    } bind ResultHandler::class
  }
}
