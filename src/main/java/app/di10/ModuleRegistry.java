/*
 * Builds the array of Koin Module objects the app uses, taking each one from a Kotlin top-level
 * getter or from a singleton's factory method.
 */
package app.di10;

import app.di13.CoreModuleKtKt;
import app.di15.ServerPickerModule;
import app.deeplink.SubscriptionDeepLinkKt;
import extra.ExtraModule;
import org.koin.core.module.Module;

public abstract class ModuleRegistry {

    public static final Module[] getModules() {
        // A fresh array is created on each call, so changing its elements never affects what later
        // callers receive.
        return new Module[] {
                AccountModuleKt.getAccountModule(),
                AppConfigModuleKt.getAppConfigModule(),
                MeldaZoModuleKt.getMeldaZoModule(),
                CoreModule.INSTANCE.module(),
                ServerPickerModule.INSTANCE.createModule(),
                ExtraModule.INSTANCE.createModule(),
                CoreModuleKtKt.coreModule(),
                SessionModule.INSTANCE.createModule(),
                SubscriptionDeepLinkKt.createDeepLinkRegistry(),
                SubscriptionModule.INSTANCE.getModule()
        };
    }
}
