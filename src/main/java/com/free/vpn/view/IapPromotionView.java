/*
 * Shows a subscription promotion banner that opens the subscription screen when tapped. On tablets
 * the constructor skips setup, leaving the view empty. Otherwise a feature flag picks either a
 * banner with vector backgrounds that is clickable as a whole, or a layout whose subscribe button
 * alone is clickable. The banner starts hidden for premium users or when the stored hide
 * preference is set, and updateVisibility later re-checks premium status only.
 */
package com.free.vpn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.free.vpn.screens.subscription.SubscriptionActivity;

import d4.SessionPrefs;

import garmerio.free.vpn.unblock.proxy.R;

import java.util.Random;

import k4.FeatureFlags;
import m4.DeviceUtils;

import n5.PremiumAccess;

public class IapPromotionView extends FrameLayout {
    private TextView subscribeNowView;
    private Random random;
    private Context context;

    /**
     * The context field is assigned only in setupViews. On tablets it stays null, and no click
     * handler that would use it is registered.
     */
    public IapPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        random = new Random();
        if (!DeviceUtils.isTablet()) {
            setupViews(context);
        }
    }

    private void onBannerClick(View view) {
        SubscriptionActivity.Companion.start(context,"billing_iap_page_enter_from_promotion");
    }

    private void onSubscribeNowClick(View v) {
        SubscriptionActivity.Companion.start(context,"billing_iap_page_enter_from_promotion");
    }

    private void setupViews(Context context) {
        this.context = context;

        // The vector backgrounds are built with the context's theme. They are applied to the root
        // and action views after inflation, because those views exist only once the layout is
        // attached to this view.
        if (FeatureFlags.redesignFlag.invoke()) {

            VectorDrawableCompat bgDrawable = VectorDrawableCompat.create(this.context.getResources(), R.drawable.subscription_weeksale_independence_banner_background, context.getTheme());
            VectorDrawableCompat textBgDrawable = VectorDrawableCompat.create(this.context.getResources(), R.drawable.subscription_weeksale_independence_banner_text_background, context.getTheme());

            LayoutInflater.from(this.context).inflate(R.layout.subscription_weeksale_independence_banner, this);

            findViewById(R.id.root).setBackground(bgDrawable);
            findViewById(R.id.action).setBackground(textBgDrawable);

            setOnClickListener(this::onBannerClick);

        } else {
            LayoutInflater.from(context).inflate(R.layout.iap_promotion_view_redesign, this);
            subscribeNowView = findViewById(R.id.tvSubscribeNow);
            subscribeNowView.setOnClickListener(this::onSubscribeNowClick);
        }

        boolean iapHidden = SessionPrefs.isIapPromotionHidden();

        if (PremiumAccess.INSTANCE.isPremium() || iapHidden) {
            setVisibility(GONE);
        }
    }

    /**
     * Unlike setupViews, this ignores the hide preference, so for a non-premium user it makes the
     * banner visible even if setupViews hid it.
     */
    public void updateVisibility() {
        if (PremiumAccess.INSTANCE.isPremium()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }
}
