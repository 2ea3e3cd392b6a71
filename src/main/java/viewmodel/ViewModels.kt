package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * Koin view models for Java activities.
 */
object ViewModels {

    /**
     * The view model of [modelClass] held by the activity's store, built by Koin on first use.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> lazyViewModel(activity: ComponentActivity, modelClass: Class<T>): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) {
            ViewModelCreator.createViewModel(
                modelClass = modelClass.kotlin,
                store = activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                scope = GlobalContext.get().scopeRegistry.rootScope
            )
        }
}
