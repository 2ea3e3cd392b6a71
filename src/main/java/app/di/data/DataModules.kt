/*
 * Koin module whose factory yields SuspendAction.COMPANION.getDefault() anew on each injection.
 */
package app.di.data

import app.mapping.SuspendAction
import org.koin.core.module.Module
import org.koin.dsl.module

object DataModules {

    fun getModule(): Module = module {

        factory<SuspendAction> { SuspendAction.COMPANION.getDefault() }

    }
}
