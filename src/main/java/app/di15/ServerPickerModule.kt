/*
 * Registers the server list feature's Koin definitions. Server data is read through a router over
 * cellular and wifi sources, rebuilt on each request. The server list screen opens an activity and
 * passes its interstitial ad id along. A single binding keyed by the screen class turns the
 * activity's result code into a screen result.
 */
package app.di15

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.serverlist.ServerListScreen
import com.quarato.feature.serverlist.presentation.ServerListActivity
import connection.source.CellularSource
import connection.source.SourceRouter
import connection.source.WifiSource
import user.Logger2
import app.events2.HandlerBinding
import event.dispatch.createFlow
import di.events.ObserverModule
import dispatchers.DispatcherFactory
import app.result2.ActivityResultFlowFactory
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
    // Koin resolves the router when this factory runs, so it does not matter that the router is
    // declared below.
    factory { ServerDataSource(get<SourceRouter>(SourceRouter::class)) }
    factory {
      SourceRouter(
        CellularSource.Default(get(Logger2::class)),
        WifiSource.Default(get(Logger2::class))
      )
    }

    ObserverModule.declareDefinitionFor(this, ServerListScreen::class) {
      // The cast assumes the screen passed in is a ServerListScreen, the class this definition is
      // registered for.
      createFlow(
        ServerListActivity::class,
        { ActivityResult(Activity.RESULT_OK, null) },
        { screen, intent -> intent.putExtra("key_extra_interstitial_ad_id", (screen as ServerListScreen).interstitialAdId) }
      )
    }

    // Maps the activity's result code back to the screen result
    val screenClass = ServerListScreen::class
    // The qualifier is derived from the screen class, and bind also exposes the instance as a
    // HandlerBinding.
    single(DispatcherFactory.forClass(screenClass)) {
      HandlerBinding(screenClass, ActivityResultFlowFactory {
        if (resultCode == Activity.RESULT_OK) {
          ServerListScreen.Result.SERVER_PICKED
        } else {
          // Any code other than RESULT_OK, including RESULT_CANCELED, counts as not picked.
          ServerListScreen.Result.SERVER_NOT_PICKED
        }
      })
    } bind HandlerBinding::class
  }
}
