package app.config3

import pv.a_2
import pv.e_2
import pv.o_2
import rv.d_2

object ConfigFactory {

    fun createConfig(codecContexts: List<d_2>): a_2 {
        return o_2.b(null, { builder: e_2 ->
            builder.h(true)
            builder.g(true)
            builder.e(true)
            val moduleBuilder = rv.e_2()
            // Codec contexts are registered in list order; an empty list registers none.
            for (codecContext in codecContexts) {
                moduleBuilder.g(codecContext)
            }
            builder.j(moduleBuilder.f())
        }, 1, null)
    }
}
