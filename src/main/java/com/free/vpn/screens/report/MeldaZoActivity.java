/*
 * Connection report screen showing the current server, the running connection time and premium,
 * privacy browser and rating panels. initViews reads the server from ServerManager, using the VIP
 * server in VIP mode, and either starts a once-a-second duration ticker for the "action_start"
 * intent action or shows the duration once. It then wires the buttons and observes
 * ConnectionViewModel. View model events drive the rest: ad events show the rate fragment, refresh
 * events and button navigation go to the activity's event bus, and banner navigation goes to the
 * ad host fragment's own bus. Connection state changes from the base class are forwarded to the
 * view model.
 */
package com.free.vpn.screens.report;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewKt;
import androidx.fragment.app.FragmentTransaction;

import app.ads4.AdsRequestTransform;
import billing.BillingScreen;
import com.free.allconnect.bean.ServerBean;
import com.free.allconnect.location.IpInfoActivity;
import com.quarato.base.navigation.android.fragment.NavHostFragment;
import app.connection.ui.ConnectionViewModel;
import app.meldazo.MeldaZoViewState;
import garmerio.free.vpn.unblock.proxy.R;
import app.events2.DispatchBuildersKt;
import app.events2.EventBus;
import app.events2.EventProvider;
import fragment.host.FragmentHostConfig;
import fragment.host.ResultSupplier;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.noop.NoOpHandler;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;
import rate.RateFragment;
import reporting.ReportStats;
import app.server.ServerManager;
import flow.state.StateFunctions;
import timeutil.TimeFormatter;
import toolbar.ToolbarActivity;

public class MeldaZoActivity extends ToolbarActivity implements ResultSupplier, Handler.Callback {

    private final Lazy<ConnectionViewModel> viewModel = ViewModelCompat.viewModel(this, ConnectionViewModel.class);
    private final Lazy<EventBus> eventBus = KoinJavaComponent.inject(EventBus.class, null, () -> createViewModelFactory());

    /**
     * The activity is the handler's callback, so message 100 lands in handleMessage, which
     * reschedules itself to form the ticker.
     */
    private final Handler handler = new Handler(this);

    private TextView connectTimeText;

    protected RateFragment rateFragment;

    private NavHostFragment navHostFragment;

    public MeldaZoActivity() {
        super(R.layout.activity_connect_report);
    }

    private void onRateCompleted(Unit it) {
        showRateFragment(R.id.rate_layout);
    }

    private void showAd(MeldaZoViewState meldaZoViewState) {
        // The banner navigation goes to the ad host fragment's event bus, not the activity's.
        meldaZoViewState.getBannerNavigate().consume(Unit.INSTANCE, option -> showFragmentResult((EventProvider) option));
    }

    private Unit showFragmentResult(EventProvider option) {
        // navHostFragment is assigned in initViews, so this relies on observation starting only
        // after that lookup.
        navHostFragment.getEventBus().subscribe(option);
        return Unit.INSTANCE;
    }

    private void onPrivacyBrowserClicked(View view) {
        viewModel.getValue().refresh();
    }

    private void updatePrivacyBrowserVisibility(boolean enabled) {
        ViewKt.setVisible(findViewById(R.id.privacy_browser_layout), enabled);
    }

    private void updateRateVisibility(boolean it) {
        ViewKt.setVisible(findViewById(R.id.rate_layout), true);
        ViewKt.setVisible(findViewById(R.id.ads_nav_host_fragment), true);
        startLayoutAnimation();
    }

    /**
     * Sets a layout animation controller on the container; it plays when that container next lays
     * out its children.
     */
    private void startLayoutAnimation() {
        LayoutAnimationController controller
                = AnimationUtils.loadLayoutAnimation(this, R.anim.anim_layout_animation);
        LinearLayout animatedViewsLayout = findViewById(R.id.animated_views_layout);
        animatedViewsLayout.setLayoutAnimation(controller);
    }

    private void observeViewModel() {
        // Every observer is bound to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.getValue().getAdEventsData().observe(this, this::onRateCompleted);
        viewModel.getValue().getRefreshEventsData().observe(this, event -> eventBus.getValue().subscribe((EventProvider) event));
        viewModel.getValue().getPrivacyEnabledData().observe(this, this::updatePrivacyBrowserVisibility);
        viewModel.getValue().getPrivacyLoadingData().observe(this, this::updateRateVisibility);
        viewModel.getValue().getStateData().observe(this, this::showAd);
    }

    private void onGoPremiumClicked(View view) {
        eventBus.getValue().subscribe(DispatchBuildersKt.createThird(
                new BillingScreen("billing_iap_page_enter_from_report"))
        );
    }

    /**
     * Run by the rate fragment when it completes; posts a no-op handler event on the activity's
     * event bus.
     */
    private void navigateAfterRate() {
        eventBus.getValue().subscribe(DispatchBuildersKt.createThird(NoOpHandler.INSTANCE));
    }

    private void onNavigationClicked(View view) {
        closeActivity();
    }

    private void onIpInfoClicked(View view) {
        IpInfoActivity.start(this);
    }

    private ParametersHolder createViewModelFactory() {
        return new ParametersHolder(CollectionsKt.listOf(new FragmentHostConfig(this)), null);
    }

    @Override
    protected void initViews() {
        ReportStats.onReportShown();
        // Must precede observeViewModel, whose state observer uses this fragment.
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.ads_nav_host_fragment);

        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
        }
        toolBar.setNavigationOnClickListener(this::onNavigationClicked);

        String action = getIntent().getAction();
        // The "action_start" action marks a report opened right after connecting; only then is the
        // title replaced.
        if (TextUtils.equals(action, "action_start")) {
            if (mActionBar != null) {
                mActionBar.setTitle(R.string.connect_report_label_connect);
            }
        }

        ImageView countryNationalFlag = findViewById(R.id.iv_country_flag);
        TextView countryName = findViewById(R.id.tv_country_name);
        TextView serverIp = findViewById(R.id.tv_server_ip);
        connectTimeText = findViewById(R.id.tv_connect_time);
        // In VIP mode the VIP server replaces the regular current server.
        ServerBean selectedServer = ServerManager.getInstance().getCurrentServer();
        if (ServerManager.getInstance().isVipMode()) {
            selectedServer = ServerManager.getInstance().getVipCurrentServer();
        }

        // Any exception here, including a missing server, is printed and the three fields keep
        // their layout defaults.
        try {
            selectedServer.inflateCountryFlag(countryNationalFlag);
            countryName.setText(selectedServer.getAliaName());
            serverIp.setText(selectedServer.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With "action_start" the ticker updates every second; otherwise the duration is written
        // once and not refreshed.
        if (TextUtils.equals(action, "action_start")) {
            handler.sendEmptyMessage(100);
        } else {
            updateConnectDuration();
        }

        findViewById(R.id.ipInfoLayout).setOnClickListener(this::onIpInfoClicked);

        setupButtons();

        observeViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the view model request is sent once the base setup has
        // finished.
        StateFunctions.send(viewModel.getValue(), AdsRequestTransform.instance);
    }

    private void setupButtons() {
        TextView goPremium = findViewById(R.id.go_premium_button);
        TextView privacyBrowserButton = findViewById(R.id.privacy_browser_button);

        goPremium.setOnClickListener(this::onGoPremiumClicked);
        privacyBrowserButton.setOnClickListener(this::onPrivacyBrowserClicked);
    }

    /**
     * One RateFragment is kept and reused; its completion callback is set again on each call, and
     * it replaces whatever the container holds. A failed transaction is printed rather than
     * thrown.
     */
    protected void showRateFragment(int containerId) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (rateFragment == null) {
                rateFragment = RateFragment.newInstance();
            }
            rateFragment.setOnCompleted(this::navigateAfterRate);
            ft.replace(containerId, rateFragment);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStateReset() {
        // ignore
    }

    @Override
    protected void onStateChanged() {
        // connectionState is inherited from the base class and forwarded as is.
        viewModel.getValue().onConnectionStateChanged(connectionState);
    }

    /**
     * elapsedUnits is called with unit sizes of an hour, a minute and a second, and each larger
     * unit is subtracted to leave a remainder; for example counts of 1 hour, 62 minutes and 3725
     * seconds give 1 h, 62−60 = 2 min and 3725−3600−120 = 5 s.
     */
    private void updateConnectDuration() {
        long baseTime = ServerManager.getInstance().getBaseTime();
        long hours = TimeFormatter.elapsedUnits(baseTime, 3600000);
        long mins = TimeFormatter.elapsedUnits(baseTime, 60000) - (hours * 60);
        long secs = TimeFormatter.elapsedUnits(baseTime, 1000) - (60 * 60 * hours) - (60 * mins);
        try {
            connectTimeText.setText(getString(R.string.connect_report_duration_detail, hours, mins, secs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public EventBus getEventBus() {
        return eventBus.getValue();
    }

    @Override
    public boolean handleMessage(Message message) {
        // When a tick arrives while the activity is not resumed, nothing is rescheduled, so the
        // loop ends and only initViews starts it again.
        if (resumed && message.what == 100) {
            updateConnectDuration();
            handler.sendEmptyMessageDelayed(100, 1000);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back press and the toolbar navigation icon both close through closeActivity.
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }
}
