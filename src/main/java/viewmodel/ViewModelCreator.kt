package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

object ViewModelCreator {

    /**
     * Creates a ViewModel of the given class through a ViewModelProvider backed by a scope-aware factory.
     * The qualifier's value, or else the key, is used as the key in the store.
     */
    fun <T : ViewModel> createViewModel(
        modelClass: KClass<T>,
        store: ViewModelStore,
        key: String? = null,
        extras: CreationExtras,
        qualifier: Qualifier? = null,
        scope: Scope,
        parametersProvider: (() -> ParametersHolder?)? = null
    ): T {
        val javaModelClass = modelClass.java
        val internalFactory = KoinViewModelFactory(modelClass, scope, qualifier, parametersProvider as (() -> ParametersHolder)?)
        // ViewModelProvider returns the instance already held in the store under the same key, so
        // the factory runs only when none is stored yet.
        val provider = ViewModelProvider(store, internalFactory, extras)

        // The qualifier takes precedence over the key
        return when {
            // Any two calls with equal qualifier values share one instance, whatever key is
            // passed.
            qualifier != null -> provider.get(qualifier.value, javaModelClass)
            key != null -> provider.get(key, javaModelClass)
            else -> provider.get(javaModelClass)
        }
    }

    /**
     * Checks whether the first public constructor of the given class takes a SavedStateHandle parameter.
     */
    fun hasSavedStateHandleConstructor(clazz: Class<*>): Boolean {
        // Throws ArrayIndexOutOfBoundsException if the class has no public constructor.
        return clazz.constructors[0].parameterTypes.any { it == SavedStateHandle::class.java }
    }
}
