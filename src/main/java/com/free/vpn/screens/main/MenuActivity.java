/*
 * Shows the app menu and routes each button tap to another screen or action. initViews hides the
 * premium and account buttons on tablets and the settings button for premium users. It then
 * registers this activity as the click listener for all eight buttons. onClick switches on the
 * tapped view's id to start the matching screen, share the app, open the store listing or close
 * the menu.
 */
package com.free.vpn.screens.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.free.base.appmanager.AppsManagerActivity;
import com.free.base.settings.AboutUsActivity;
import garmerio.free.vpn.unblock.proxy.settings.SettingsActivity;
import com.free.vpn.screens.account.AccountActivity;
import com.free.vpn.screens.subscription.SubscriptionActivity;

import app.base3.BaseActivity;
import m4.DeviceUtils;
import n5.PremiumAccess;
import p4.ShareUtils;

import garmerio.free.vpn.unblock.proxy.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class MenuActivity extends BaseActivity implements View.OnClickListener {

    public static final DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");

    public MenuActivity() {
        super(R.layout.activity_menu);
    }

    /**
     * Opens the store listing for this package through the market scheme. If no installed app
     * handles that scheme, startActivity throws ActivityNotFoundException and the same listing is
     * opened as a web URL instead.
     */
    private void openPlayStore() {
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // The store opens as its own document task and is not kept in this task's back history.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MenuActivity.class));
    }

    @Override
    protected void initViews() {
        // Hidden buttons keep the listeners attached below, but a GONE view cannot be tapped.
        if(DeviceUtils.isTablet())
        {
            findViewById(R.id.btnPremium).setVisibility(View.GONE);
            findViewById(R.id.btnAccount).setVisibility(View.GONE);
        }
        findViewById(R.id.btnAccount).setOnClickListener(this);
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.btnPremium).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnProxy).setOnClickListener(this);
        findViewById(R.id.btnRateUs).setOnClickListener(this);
        findViewById(R.id.btnAbout).setOnClickListener(this);
        findViewById(R.id.btnSettings).setOnClickListener(this);

        // Both branches set visibility explicitly, so the settings button matches the premium flag
        // as read when the views are set up.
        if (PremiumAccess.INSTANCE.isPremium()) {
            findViewById(R.id.btnSettings).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnSettings).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnShare:
                ShareUtils.shareApp(this);
                break;
            case R.id.btnAccount:
                AccountActivity.Companion.start(this);
                break;
            case R.id.btnPremium:
                SubscriptionActivity.Companion.start(this,"billing_iap_page_enter_from_menu");
                break;
            case R.id.btnSettings:
                SettingsActivity.start(this);
                break;
            case R.id.btnAbout:
                AboutUsActivity.start(this);
                break;
            case R.id.btnRateUs:
                openPlayStore();
                break;
            // Starts the app manager for a result; request code 4000 is the value that result is
            // delivered back with.
            case R.id.btnProxy:
                Intent intent = new Intent(this, AppsManagerActivity.class);
                startActivityForResult(intent, 4000);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
