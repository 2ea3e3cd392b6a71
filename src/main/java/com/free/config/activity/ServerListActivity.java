/*
 * Shows every configured server grouped by country in an expandable list, and lets the user pick
 * one as the current server, returning RESULT_OK. initData builds the list from ConfigManager's
 * server list and rebuilds it whenever a PingFinishedEvent arrives on the main thread.
 * ServerListAdapter renders it, and its callbacks come back to onSelectCountry and onSelectServer.
 * A refresh, started from the menu, a swipe or the launch action, starts LoadDataService plus a
 * one-second handler loop that stops the spinner after a timeout. While a VPN is connected, the
 * user is asked to disconnect first, and the refresh runs once the status reports DISABLED.
 */
package com.free.config.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.allconnect.AllVpnStateService;
import com.free.allconnect.base.BaseVpnStateActivity;
import com.free.base.dialog.CommonBaseSafeDialog;
import com.free.base.dialog.SingleRoundDialog;
import com.free.config.ConfigManager;
import com.free.config.R;
import com.free.config.util.CountryServerConverter;
import com.free.config.adapter.ServerListAdapter;
import com.free.config.bean.CountryBean;
import com.free.config.bean.ServerBean;
import com.free.config.event.PingFinishedEvent;
import com.free.config.service.LoadDataService;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部服务器列表
 */
public class ServerListActivity extends BaseVpnStateActivity implements SwipeRefreshLayout.OnRefreshListener, ServerListAdapter.ServerCallback {

    /**
     * Intent action that makes onCreate start a refresh right after loading the list.
     */
    public static final String ACTION_REFRESH_SERVER_LIST = "action_refresh_server_list";
    /**
     * Preference key; once it is true, the select-server tip stays hidden.
     */
    public static final String IS_SHOW_SELECT_SERVER_TIP = "is_show_select_server_tip";

    private Toolbar toolbar;
    private ServerListAdapter serverListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View msgViewLayout;
    private RecyclerView recyclerView;
    /**
     * Ticks counted by the timeout handler since the last refreshServerList call.
     */
    private int refreshTimeCount;
    /**
     * Tick limit for a refresh. Ticks are one second apart and the first has zero delay, so the
     * 15th tick fires about 14 seconds after the refresh starts.
     */
    public static final int REFRESH_TIMEOUT = 15;
    /**
     * Set when the user agrees to disconnect, so that the next DISABLED status triggers the
     * deferred refresh.
     */
    private boolean onDisconnectRefresh;
    /**
     * Country rows for the adapter. The same instance is handed to the adapter, so initData clears
     * and refills it rather than reassigning it.
     */
    List<MultiItemEntity> countryList = new ArrayList<>();

    public ServerListActivity() {
        super(R.layout.activity_server_list);
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ServerListActivity.class));
    }

    /**
     * Used with ACTION_REFRESH_SERVER_LIST to open the list and refresh immediately.
     */
    public static void startActivity(Activity activity, String action) {
        Intent intent = new Intent(activity, ServerListActivity.class);
        intent.setAction(action);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //给左上角图标的左边加上一个返回的图标
            getSupportActionBar().setDisplayShowHomeEnabled(true); //使左上角图标启动
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Long-pressing the toolbar shows the stored load source and load time as title and
        // subtitle. Returning false leaves the long click unconsumed.
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String source = SPUtils.getInstance().getString("load_source");
                long time = SPUtils.getInstance().getLong("load_time");

                toolbar.setTitle(source);
                toolbar.setSubtitle(TimeUtils.millis2String(time));
                return false;
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Picks up a load already in progress, so the spinner, which doubles as the selection
        // lock, reflects it from the start.
        swipeRefreshLayout.setRefreshing(ConfigManager.getInstance().isLoading());
        msgViewLayout = findViewById(R.id.select_server_msg);
        // Dismissing the tip stores the flag, so checkIfShowTips hides the tip on later launches.
        findViewById(R.id.btn_get_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.anim_fade_in);
                msgViewLayout.setAnimation(animation);
                msgViewLayout.setVisibility(View.GONE);
                SPUtils.getInstance().put(IS_SHOW_SELECT_SERVER_TIP, true);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.lv_server_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        serverListAdapter = new ServerListAdapter(countryList);
        serverListAdapter.setServerCallback(this);
        recyclerView.setAdapter(serverListAdapter);
        // Two header views, the header layout and a divider line, sit above the country rows.
        addHeaderView();
        checkIfShowTips();
    }

    private void checkIfShowTips() {
        if (SPUtils.getInstance().getBoolean(IS_SHOW_SELECT_SERVER_TIP)) {
            msgViewLayout.setVisibility(View.GONE);
        }
    }

    private void addHeaderView() {
        View header = View.inflate(this, R.layout.server_item_header_view, new FrameLayout(this));
        serverListAdapter.addHeaderView(header);
        View line = View.inflate(this, R.layout.item_line, new FrameLayout(this));
        serverListAdapter.addHeaderView(line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initData so that ping results from here on rebuild the list;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initData();

        Intent intent = getIntent();
        if (intent != null && TextUtils.equals(intent.getAction(), ACTION_REFRESH_SERVER_LIST)) {
            checkIfRefresh();
        }
    }

    /**
     * Groups servers by country name. The first server seen for a name creates the CountryBean and
     * supplies its ping time and load; later ones are only added as sub-items. For example,
     * servers A(US), B(DE), C(US) give two rows: US holding A and C with A's figures, and DE
     * holding B. A null server list leaves the current rows untouched.
     */
    private void initData() {
        List<ServerBean> list = ConfigManager.getInstance().getServerList();
        if (list != null) {
            countryList.clear();
            for (ServerBean serverBean : list) {
                CountryBean countryBean = getCountryBean(serverBean.getCountryName());
                if (countryBean != null) {
                    countryBean.addSubItem(serverBean);
                } else {
                    countryBean = new CountryBean();
                    countryBean.setCountry(serverBean.getCountry());
                    countryBean.setCountryName(serverBean.getCountryName());
                    countryBean.setPingTime(serverBean.getDelayTime());
                    countryBean.setLoad(serverBean.getLoad());

                    countryBean.addSubItem(serverBean);
                    countryList.add(countryBean);
                }
            }
            // The null check covers a call made before initViews has created the adapter.
            if (serverListAdapter != null) {
                serverListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search by country name. An empty or null name never matches, so each such server gets
     * a row of its own.
     */
    private CountryBean getCountryBean(String countryName) {
        if (!TextUtils.isEmpty(countryName)) {
            for (int i = 0; i < countryList.size(); i++) {
                CountryBean countryBean = (CountryBean) countryList.get(i);
                if (countryName.equals(countryBean.getCountryName())) {
                    return countryBean;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_server_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending timeout ticks, so the handler loop stops once the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread, so it may touch views. It rebuilds the rows from the refreshed
     * server list and ends the spinner, which also stops the timeout loop at its next tick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PingFinishedEvent event) {
        Logger.d((Object) ("ping finished... currentServer = " + ConfigManager.getInstance().getCurrentServer()));
        initData();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            checkIfRefresh();
        }
        return true;
    }

    /**
     * Serves the menu, the launch action and the post-disconnect path. It rejects a second refresh
     * while one is running and asks to disconnect while a VPN is connected. Otherwise it shows the
     * spinner itself, since no swipe did.
     */
    private void checkIfRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            ToastUtils.showShort(R.string.server_pinging);
        } else {
            if (isVpnConnected()) {
                showAlertDialog();
            } else {
                swipeRefreshLayout.setRefreshing(true);
                this.refreshServerList();
            }
        }
    }

    /**
     * Swipe gesture: the layout already shows its spinner, so only the VPN check is made before
     * refreshing.
     */
    @Override
    public void onRefresh() {
        if (isVpnConnected()) {
            showAlertDialog();
        } else {
            this.refreshServerList();
        }
    }

    @Override
    public void onSelectCountry(CountryBean countryBean) {
        // Selection is refused while refreshing; redrawing the rows resets the radio button the
        // user just tapped back to the current server.
        if (swipeRefreshLayout.isRefreshing()) {
            ToastUtils.showShort(R.string.server_pinging);
            serverListAdapter.notifyDataSetChanged();
        } else {
            // A country pick is turned into a single ServerBean by CountryServerConverter before
            // being stored as current.
            ServerBean serverBean = CountryServerConverter.toServerBean(countryBean);
            ConfigManager.getInstance().setCurrentServer(serverBean);
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onSelectServer(ServerBean serverBean) {
        if (swipeRefreshLayout.isRefreshing()) {
            ToastUtils.showShort(R.string.server_pinging);
            serverListAdapter.notifyDataSetChanged();
        } else {
            ConfigManager.getInstance().setCurrentServer(serverBean);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Acts only when a disconnect was requested from the alert. The flag is cleared first, so the
     * refresh runs once per request.
     */
    @Override
    protected void onStatusChanged() {
        Logger.d("connectionStatus = " + connectionStatus);
        if (onDisconnectRefresh && connectionStatus == AllVpnStateService.ConnectState.DISABLED) {
            onDisconnectRefresh = false;
            checkIfRefresh();
        }
    }

    private void showAlertDialog() {
        // Clears any swipe spinner, since no refresh starts until the VPN is down.
        swipeRefreshLayout.setRefreshing(false);
        SingleRoundDialog.showDialog(this, R.string.disconnect_to_refresh_msg)
                .setDialogButtonListener(new CommonBaseSafeDialog.DialogButtonListener() {
            @Override
            public void onOkClick() {
                disconnectVPNConnection();
                onDisconnectRefresh = true;
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    protected void onVpnStateServiceConnected() {

    }

    /**
     * Resets the tick count, posts the first tick with no delay, then starts the loading service;
     * the result arrives as a PingFinishedEvent.
     */
    private void refreshServerList() {
        refreshTimeCount = 0;
        handler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, 0);
        LoadDataService.startRefresh(Utils.getApp());
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_TIMEOUT:
                    refreshTimeCount++;
                    Logger.d("refreshTimeCount = " + refreshTimeCount);
                    if (refreshTimeCount < REFRESH_TIMEOUT) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            handler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, 1000);
                        }
                    } else if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        ToastUtils.showShort(R.string.load_error);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    break;
            }
        }
    };
    public static final int MSG_CHECK_TIMEOUT = 0;
}
