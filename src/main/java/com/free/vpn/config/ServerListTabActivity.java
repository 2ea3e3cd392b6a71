/*
 * Shows the VPN server lists in swipeable tabs: Free and History when DeviceUtils.isFreeOnly(),
 * otherwise Free, VIP and History, each a fragment from a FragmentPagerItemAdapter. initViews sets
 * up the toolbar, builds the banner ad and the pager, and registers with EventBus; onDestroy
 * destroys the ad and unregisters. The banner tries the sources of the "vpn_server_list_banner" ad
 * place one after another, moving on after each failed load and hiding the container when the last
 * source fails. Back navigation goes through onCloseRequested, which can show the "vpn_msg" ad and
 * finish the activity once it closes.
 */
package com.free.vpn.config;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ads.AdManager;

import adcallback.CloseAdListener;

import base.VpnBaseActivity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdSourcesBean;
import com.free.allconnect.event.PingFinishedEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import m4.DeviceUtils;

import util.Preferences;

import garmerio.free.vpn.unblock.proxy.R;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import logging.AppLog;

import nav.CloseHandler;

import org.greenrobot.eventbus.ThreadMode;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import servers.FreeServerFragment;

import servers.HistoryFragment;

import servers.PremiumServerFragment;

import timefmt.TimeFormat;

import viewmodel.AdViewModel;

import vpn.VpnManager;

public class ServerListTabActivity extends VpnBaseActivity implements CloseHandler {

    /**
     * Provides the fragment for each tab.
     */
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * Set by a long press on the toolbar. From then on, every PingFinishedEvent rewrites the
     * toolbar with load statistics; nothing in this class sets it back to false.
     */
    private boolean pingStatsVisible;

    /**
     * Ad unit ID of the source currently being tried.
     */
    private String adPlaceId = null;
    List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Resolved lazily on the first getValue call, which happens in the banner listener callbacks.
     */
    private final Lazy<AdViewModel> adViewModel = ViewModelCompat.viewModel(this, AdViewModel.class);
    /**
     * Null when no ad place is configured; adSources then stays null and no banner request is
     * made.
     */
    private AdPlaceBean adPlace;
    private List<AdSourcesBean> adSources;
    /**
     * Index of the banner source being tried. It starts at 0 and goes up by one after each failed
     * load.
     */
    private int adSourceIndex;
    private FrameLayout adBannerContainer;
    private LinearLayout bannerAdsView;
    private AdView adView;
    private boolean showCloseAd;

    /**
     * The ad place is looked up at construction, before any views exist.
     */
    public ServerListTabActivity() {
        super(R.layout.activity_servers_tab);
        adPlace = AdManager.getInstance().getAdPlace("vpn_server_list_banner");
        if (adPlace != null) {
            adSources = adPlace.getAdSources();
        }
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bannerAdsView = (LinearLayout) findViewById(R.id.viewBannerAds);
        setSupportActionBar(toolbar);

        // add back arrow to toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(this::onBackNavigation);
        toolbar.setOnLongClickListener(this::onToolbarLongClick);

        // Set to true only by start(); the extra defaults to false for any other launch.
        showCloseAd = getIntent().getBooleanExtra("key_extra_show_close_ad", false);
        adBannerContainer = findViewById(R.id.ad_banner_server);
        // Must run after adBannerContainer is assigned, because loadBannerAd adds the ad view to
        // that container.
        initAdView();

        setupViewPager();
        // Registered after the toolbar exists, because onEvent can write to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStatusUpdate() {

    }

    /**
     * On free-only devices, always refreshes page 0. Otherwise it refreshes page 0 when the Free
     * tab is current and page 1 for any other tab, History at index 2 included. A failed cast or a
     * page not yet created throws, and the exception is printed and swallowed.
     */
    private void refreshCurrentTab() {
        int currentTab = viewPager.getCurrentItem();
        try {
            if (DeviceUtils.isFreeOnly()) {
                ((FreeServerFragment) pagerAdapter.getPage(0)).refreshServers();
            } else {
                if (currentTab == 0) {
                    ((FreeServerFragment) pagerAdapter.getPage(0)).refreshServers();
                } else {
                    ((PremiumServerFragment) pagerAdapter.getPage(1)).refreshServers();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the banner to the screen: width in dp is widthPixels divided by density, and height
     * keeps the 320:50 ratio. Example: 1080 px at density 3 gives 360 dp wide, and 360*50/320 = 56
     * dp high after integer division.
     */
    private void loadBannerAd() {
        if (adSources != null) {
            adPlaceId = (adSources.get(adSourceIndex).getAdPlaceID());
            adView.setAdUnitId(adPlaceId);
            // Clears the old views before the fresh AdView goes into the container, so only one
            // banner is attached.
            adView.removeAllViews();
            adBannerContainer.removeAllViews();
            adBannerContainer.addView(adView);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
            int adHeight = (adWidth * 50) / 320;
            AdSize adMobSize = new AdSize(adWidth, adHeight);
            adView.setAdSize(adMobSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Launches the list with the close-ad extra set, so leaving the screen may show an ad.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ServerListTabActivity.class);
        intent.putExtra("key_extra_show_close_ad", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onConnectionStatusChanged() {
        AppLog.log("connectionStatus = " + connectionStatus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_server_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because updateStatusTitle changes the toolbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PingFinishedEvent event) {
        if (pingStatsVisible) {
            updateStatusTitle();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.refresh) {
            refreshCurrentTab();
        }
        // Consumes every menu item; only refresh has an action.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the banner along with the activity lifecycle.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onCloseRequested() {
        // When the close ad is enabled and AdManager shows "vpn_msg", the activity finishes in
        // onAdClosed. If the ad is not shown, or the ad is disabled, it finishes at once.
        if (showCloseAd) {
            boolean isShowCloseAd = AdManager.getInstance().showAd("vpn_msg",
                    new CloseAdListener() {

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdClosed() {
                            ServerListTabActivity.this.finish();
                        }
                    });
            if (!isShowCloseAd) {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Reads values stored in Preferences under "load_source", "load_time", "load_cost_time" and
     * "ping_cost_time". The title shows the source. The subtitle shows the load time as HH:mm:ss
     * in the English locale, then "l:" with the load cost and "p:" with the ping cost.
     */
    private void updateStatusTitle() {
        String source = Preferences.getInstance().getString("load_source");
        long time = Preferences.getInstance().getLong("load_time");
        String costLoadTime = Preferences.getInstance().getString("load_cost_time");
        String pingCostTime = Preferences.getInstance().getString("ping_cost_time");
        toolbar.setTitle(source);
        toolbar.setSubtitle(TimeFormat.format(time, new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)) + " l:" + costLoadTime + " p:" + pingCostTime);
    }

    private void setupViewPager() {
        // Create the adapter that will return a fragment for each tab.
        if (DeviceUtils.isFreeOnly()) {
            pagerAdapter =
                    new FragmentPagerItemAdapter(getSupportFragmentManager(),
                            FragmentPagerItems.with(this)
                                    .add(R.string.account_type_free, FreeServerFragment.class)
                                    .add("History", HistoryFragment.class)
                                    .create());
        } else {
            pagerAdapter =
                    new FragmentPagerItemAdapter(getSupportFragmentManager(),
                            FragmentPagerItems.with(this)
                                    .add(R.string.account_type_free, FreeServerFragment.class)
                                    .add(R.string.account_type_premium, PremiumServerFragment.class)
                                    .add("History", HistoryFragment.class)
                                    .create());
        }
        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SmartTabLayout) findViewById(R.id.viewPagerTab);
        final LayoutInflater inflater = LayoutInflater.from(this);
        getResources();
        // Sets each tab's label by position, in the same order as the pager pages; the VIP tab
        // also gets the guide_bg_color_02 text color.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, final int position, PagerAdapter adapter) {
                View customTabView = inflater.inflate(R.layout.custom_tab_icon_and_text, container, false);
                TextView customTabTextView = (TextView) customTabView.findViewById(R.id.custom_tab_text);
                if (DeviceUtils.isFreeOnly()) {
                    switch (position) {
                        case 1:
                            customTabTextView.setText("History");
                            break;
                        case 0:
                            customTabTextView.setText(R.string.account_type_free);
                            break;
                    }
                } else {
                    switch (position) {
                        case 2:
                            customTabTextView.setText("History");
                            break;
                        case 1:
                            customTabTextView.setText(R.string.account_type_vip);
                            customTabTextView.setTextColor(getResources().getColor(R.color.guide_bg_color_02));
                            break;
                        case 0:
                            customTabTextView.setText(R.string.account_type_free);
                            break;
                    }
                }
                return customTabView;
            }
        });

        tabLayout.setViewPager(viewPager);
        // Index 1 is the VIP tab only when the device is not free-only; on free-only devices index
        // 1 is History.
        if (VpnManager.getInstance().isPremiumMode()) {
            // premium server in use: open the premium tab
            viewPager.setCurrentItem(1);
        }
    }

    // back button on toolbar
    private void onBackNavigation(View view) {
        onCloseRequested();
    }

    /**
     * Returns false, so the long press is not consumed after the stats are shown.
     */
    private boolean onToolbarLongClick(View view) {
        pingStatsVisible = true;
        updateStatusTitle();
        return false;
    }

    //给这个 banner 广告 设置 监听事件
    private void initAdView() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                adViewModel.getValue().onBannerClicked();
            }

            @Override
            public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError adError) {
                adViewModel.getValue().onBannerFailed();
                // 所有源都失败了，判断是否是最后一个源
                if (adSources != null && adSourceIndex >= adSources.size() - 1) {
                    adView.removeAllViews();
                    adBannerContainer.setVisibility(View.GONE);//banner广告没有附加上，直接把设置可见的布局直接隐藏
                    adView.setVisibility(View.GONE);//banner view 直接隐藏
                }
                // Example with three sources: failures at indexes 0 and 1 retry with 1 and then 2.
                // A failure at 2 hides the banner and moves the index to 3, which ends the
                // retries.
                adSourceIndex++;
                if (adSources != null && adSourceIndex < adSources.size()) {//源没用完时，用下一个源重新加载广告
                    initAdView();
                }
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewModel.getValue().onBannerLoaded();
            }
        });
        loadBannerAd();
    }
}
