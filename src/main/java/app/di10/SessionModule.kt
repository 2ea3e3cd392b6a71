package app.di10

import app.remoteconfig.SuspendPerformer
import app.viewmodel.CoroutineViewModel

object SessionModule {
    /**
     * CoroutineViewModel uses the Factory kind rather than Singleton. Its two dependencies are
     * passed in the order of its constructor parameters.
     */
    fun createModule() = ex.b_2.b {
        val definition = vw.a_2(
            cx.c_2.e.a(),
            CoroutineViewModel::class,
            null,
            SessionControllerFactory::createController,
            vw.d_2.Factory,
            emptyList()
        )
        val instanceFactory = xw.a_2(definition)
        g(instanceFactory)
        vw.e_2(this, instanceFactory)
    }

    private object SessionControllerFactory {
        fun createController(
            scope: dx.a_2,
            parameters: ax.a_2
        ) = CoroutineViewModel(
            scope.f(SuspendPerformer::class, null, null),
            scope.f(kotlinx.coroutines.o0_2::class, null, null),
        )
    }

}
