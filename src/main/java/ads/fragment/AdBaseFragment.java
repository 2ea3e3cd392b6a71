/*
 * Base fragment holding one flag, loadingAds. BannerAdFragment sets it while its loading skeleton
 * is on screen and checks it before acting on load results. The view lifecycle overrides only
 * defer to Fragment.
 */
package ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class AdBaseFragment extends Fragment {
    private boolean loadingAds;

    public boolean isLoadingAds() {
        return loadingAds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setLoadingAds(boolean loadingAds) {
        this.loadingAds = loadingAds;
    }
}
