/*
 * Starts the configuration data load service in its cache-using mode, using the application
 * context from AppContextHolder.
 */
package app.loader;

import app.util.AppContextHolder;
import com.free.config.service.LoadDataService;

import kotlin.Unit;

public final class LoadDataAction implements LoadAction {
    public void loadData() {
        LoadDataService.startUseCache(AppContextHolder.getContext());
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // Returns Unit so the action can be invoked from Kotlin as a function.
        loadData();
        return Unit.INSTANCE;
    }
}
