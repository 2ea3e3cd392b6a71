package di3

import app.config3.ConfigFactory
import app.pelrira.PelriRaCache

object AppModules {

    fun koinModule(): zw.a_2 {
        return ex.b_2.b(false, { module: zw.a_2 ->
            val definition = PelriRaCache { scope: dx.a_2, _: ax.a_2 ->
                ConfigFactory.create(scope.g(rv.d_2::class))
            }
            val beanDefinition = vw.a_2(
                cx.c_2.e.a(),
                pv.a_2::class,
                null,
                definition,
                vw.d_2.Factory,
                emptyList(),
            )
            val instanceFactory = xw.a_2(beanDefinition)
            module.g(instanceFactory)
            vw.e_2(module, instanceFactory)
        }, 1, null)
    }

}
