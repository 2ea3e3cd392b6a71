/*
 * Base fragment holding one flag that says whether an ad load is in progress; subclasses set it
 * through setLoadingAds and read it through isLoadingAds, while its view callbacks only defer to
 * Fragment.
 */
package com.free.ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseAdsFragment extends Fragment {

    private boolean isLoadingAds;

    public boolean isLoadingAds() {
        return isLoadingAds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setLoadingAds(boolean loadingAds) {
        isLoadingAds = loadingAds;
    }
}
