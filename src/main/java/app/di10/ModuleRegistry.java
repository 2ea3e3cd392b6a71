package app.di10;

import app.di13.CoreModuleKt;
import app.di15.ServerPickerModule;
import app.deeplink.SubscriptionDeepLinkKt;
import app.subscription2.ServicesModule;
import app.extra.ExtraModule;
import org.koin.core.module.Module;

public abstract class ModuleRegistry {

    /**
     * Builds a new array on each call; a module left out of this list is not in the returned set.
     */
    public static final Module[] getModules() {
        return new Module[] {
                AccountModule.getModule(),
                AppConfigModule.getModule(),
                MeldaZoModule.getModule(),
                CoreModule.getModule(),
                ServerPickerModule.getModule(),
                ExtraModule.getModule(),
                CoreModuleKt.getModule(),
                SessionModule.getModule(),
                ServicesModule.getModule(),
                SubscriptionDeepLinkKt.getModule(),
                SubscriptionModule.getModule()
        };
    }
}
