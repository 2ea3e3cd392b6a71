/*
 * The companion passes an Application to an InitOnce delegate created from the private
 * constructor.
 */
package app.di8

import android.app.Application
import init.once.InitOnce

class AppComponent private constructor(private val application: Application) {

    companion object : InitOnce {

        private val delegate = InitOnce.FACTORY.create(::AppComponent)

        override fun init(provider: Any?) {
            // Any non-Application provider, including null, throws here.
            provide(provider as Application)
        }

        fun provide(provider: Application) {
            delegate.init(provider)
        }
    }
}
