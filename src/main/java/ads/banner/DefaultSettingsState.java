package ads.banner;

import app.banner.BannerViewState;
import app.viewmodel2.StateViewModel;

public final class DefaultSettingsState extends StateViewModel {

    public DefaultSettingsState() {
        // Starts from a BannerViewState whose first flag is false.
        super(new BannerViewState(false, null, 3, null), null, null, 6, null);
    }
}
