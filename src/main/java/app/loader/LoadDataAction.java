package app.loader;

import com.free.allconnect.service.LoadDataService;

import kotlin.Unit;

public final class LoadDataAction implements LoadAction {
    public void loadData() {
        // Static call, so instances hold no state and are interchangeable.
        LoadDataService.startLoading();
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        loadData();
        return Unit.INSTANCE;
    }
}
