package app.di15

import analytics.store.CommandQueueStore
import app.loader.StateHolder
import app.lists.FirstListFlowProvider
import app.lists.ReplaceListHandler
import app.lists.SecondListFlowProvider
import app.lists.TaggedListProvider
import app.lists.ThirdListFlowProvider
import app.lists.UpdateListHandler
import app.markers.Described
import app.markers.Keyed
import app.markers.Labeled
import app.markers.Named
import app.markers.Tagged
import app.markers.Versioned
import app.subscription.ServerRepository
import app.subscription.SourceSubscriptionRepository
import app.subscription.StateSubscriptionRepository
import app.vpn.state.DatabaseProvider
import app.vpn.state.FlowLogger
import app.vpn.state.SessionProvider
import listsource.ListRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import preferences.PreferencesStore
import servers.RepositoryImpl

/**
 * Koin module for the list repositories, the preferences store and the server repository.
 */

object CoreModule {

  fun createModule(): Module {
    return module {
      includeEventsDefinitions(this)

      // One repository instance for the whole container; the six list factories below each get a
      // new wrapper, but all of them share this store.
      single<ListRepository> { CommandQueueStore() }

      factory<Named> { FirstListFlowProvider(get(ListRepository::class, null)) }
      factory<Described> { ThirdListFlowProvider(get(ListRepository::class, null)) }
      factory<Labeled> { SecondListFlowProvider(get(ListRepository::class, null)) }
      factory<Keyed> { UpdateListHandler(get(ListRepository::class, null)) }
      factory<Versioned> { ReplaceListHandler(get(ListRepository::class, null)) }
      factory<Tagged> { TaggedListProvider(get(ListRepository::class, null)) }
      // A picked server is recorded in the history list.
      factory<FlowLogger> { val history = get<Tagged>(); FlowLogger { history(it) } }

      // This must stay single. As a factory, each provider lookup below would get its own store,
      // and they would stop sharing state.
      single { PreferencesStore() }
      // Both providers resolve to the single preferences store instance
      factory<DatabaseProvider> { get(PreferencesStore::class, null) }
      factory<SessionProvider> { get(PreferencesStore::class, null) }

      factory { RepositoryImpl(get(ServerRepository::class, null)) }
      // This is a factory, so every RepositoryImpl gets a new ServerRepository with new
      // subscription repositories. StateHolder comes from another loaded module (app.di19).
      factory {
        ServerRepository(
          SourceSubscriptionRepository.Default(
            get(Named::class, null),
            get(Described::class, null),
            get(Labeled::class, null),
            get(StateHolder::class, null)
          ),
          StateSubscriptionRepository.Default(
            get(SessionProvider::class, null),
            get(FlowLogger::class, null)
          )
        )
      }
    }
  }
}
