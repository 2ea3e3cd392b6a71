/*
 * Holds banner view state in a state view model that starts from a newly created
 * IronSourceBannerViewState.
 */
package ads.banner;

import app.banner.IronSourceBannerViewState;
import app.viewmodel2.StateViewModel;

public final class DefaultSettingsState extends StateViewModel<IronSourceBannerViewState> {

    public DefaultSettingsState() {
        super(new IronSourceBannerViewState(), null, null, 6, null);
    }
}
