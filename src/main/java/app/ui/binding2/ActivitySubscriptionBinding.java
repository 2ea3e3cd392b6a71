/*
 * Wraps the subscription screen's inflated layout, whose root is a ScrollView, in an object
 * holding a typed, final reference to each required child view. The inflate overloads inflate the
 * layout resource, optionally attach it to a parent, and hand the root to bind. bind looks up each
 * child id in a fixed order and stops at the first one it cannot find. Only when every view is
 * present does it call the private constructor, which just stores them. A missing view is reported
 * as a NullPointerException naming its resource entry, so a layout edit that drops or renames an
 * id fails at bind time rather than at first use.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * class. Each view field is final and non-null once construction completes, because bind passes
 * nothing to the constructor that it has not checked for null first.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot, which narrows the
     * ViewBinding return type to ScrollView.
     */
    private final ScrollView rootView;

    /**
     * The only field typed AppCompatImageView. bind casts the found view to that class, so the
     * layout must place an AppCompatImageView or a subclass at this id; any other class throws
     * ClassCastException instead of the missing-view exception.
     */
    public final AppCompatImageView adFreeFValueIv;

    /**
     * Plain ImageView, second in the lookup order, so it can be reported missing only after
     * adFreeFValueIv has been found.
     */
    public final ImageView adFreePValueIv;

    /**
     * Required TextView. Like every field here it is assigned once and never replaced, so changes
     * made through it act directly on the view shown in the tree passed to bind.
     */
    public final TextView adFreeTv;

    /**
     * Required TextView looked up by the id appTitle; a view of another class at that id fails the
     * cast in bind.
     */
    public final TextView appTitle;

    /**
     * Typed TextView, so the layout may hold a Button here, since Button extends TextView, but
     * callers see only the TextView type.
     */
    public final TextView btnGetPremium;

    /**
     * ImageView looked up independently of btnGetPremium, so either can be missing on its own and
     * each is reported under its own id.
     */
    public final ImageView btnGetPremiumBackground;

    /**
     * Required TextView; its lookup comes right after btnGetPremiumBackground and before close.
     */
    public final TextView btnRestorePurchaseRedesign;

    /**
     * ImageView whose field name matches its resource id exactly, so the error message for it
     * reads id/close.
     */
    public final ImageView close;

    /**
     * Plain View: bind applies no cast here, so any widget class at this id is accepted and only
     * its presence is checked.
     */
    public final View columnPremiumBg;

    /**
     * Also a plain View with no cast. It is not the root, which is held in rootView; it is a
     * required descendant found by id.
     */
    public final View contentView;

    /**
     * ImageView; its lookup precedes customerSupportTv, so if both are absent only custSupportIv
     * is reported.
     */
    public final ImageView custSupportIv;

    public final TextView customerSupportTv;

    public final TextView faqTv;

    /**
     * Required TextView; bind checks for it before either of the fcFreeValueTv and
     * fcPremiumValueTv lookups.
     */
    public final TextView fasterConnectionTv;

    public final TextView fcFreeValueTv;

    public final TextView fcPremiumValueTv;

    /**
     * Plain View with no cast, so any container or widget class may carry this id.
     */
    public final View featureHeadersHolder;

    /**
     * Guideline is a View subclass from ConstraintLayout, so findChildViewById returns it like any
     * widget, and bind treats it as required even though it draws nothing.
     */
    public final Guideline featuresGuideLine;

    public final TextView freePlanTv;

    /**
     * Typed ImageView, unlike iapSkuItemYearView and iapYearSkuItem, which are plain Views; only
     * this one of the three is cast in bind.
     */
    public final ImageView iapSkuItemMonthView;

    /**
     * Plain View looked up without a cast, immediately before iapYearSkuItem.
     */
    public final View iapSkuItemYearView;

    public final View iapYearSkuItem;

    /**
     * The field is named monthRegularPrice, but the resource id it is read from is
     * month_regular_price, so search layouts and error messages for the snake_case form.
     */
    public final TextView monthRegularPrice;

    public final TextView premiumPlanTv;

    /**
     * Cast to ProgressBar in bind. Because it is required, the layout must keep this view even
     * when it is meant to be hidden; visibility does not stop a lookup by id from finding it.
     */
    public final ProgressBar progressBar;

    /**
     * The four row dividers are plain Views and are looked up in alphabetical order of their ids
     * (Four, One, Three, Two), not in row order.
     */
    public final View rowFourDivider;

    public final View rowOneDivider;

    public final View rowThreeDivider;

    public final View rowTwoDivider;

    /**
     * Second Guideline field; like featuresGuideLine it must be present or bind throws.
     */
    public final Guideline skuItemGuideline;

    public final View tableView;

    public final TextView titleDescTv;

    /**
     * Barrier is a ConstraintLayout helper view read from the id trial_desc_barrier, so a failure
     * is reported under that snake_case name rather than the field name.
     */
    public final Barrier trialDescBarrier;

    /**
     * Read from the id trial_desc_month, which is looked up right after trial_desc_barrier.
     */
    public final TextView trialDescMonth;

    /**
     * Read from the id trial_desc_year, the lookup after trial_desc_month.
     */
    public final TextView trialDescYear;

    public final TextView trialHeaderTv;

    public final TextView tvDiscount;

    public final TextView tvFeatureTitle;

    /**
     * Required TextView. Its lookup sits between tvFeatureTitle and tvPrivacyPolicy, so its
     * absence hides any later missing ids.
     */
    public final TextView tvMonthPriceInYearSku;

    public final TextView tvPrivacyPolicy;

    public final TextView tvUnitMonthPrice;

    public final TextView tvYearPrice;

    /**
     * Plain View with no cast; it is the last View-typed lookup before the three final TextViews.
     */
    public final View viewColumnSeparator;

    public final TextView virtualConnectionsTv;

    public final TextView vlFreeValueTv;

    /**
     * Last field and last lookup in bind; reaching it means every other view was found.
     */
    public final TextView vlPremiumValueTv;

    /**
     * Private, so instances come only from bind. bind passes the views positionally, so the
     * argument order in its constructor call must match this parameter list exactly. Many
     * parameters share the type TextView or View, so a swapped pair would still compile and
     * silently bind the wrong views.
     */
    private ActivitySubscriptionBinding(ScrollView rootView, AppCompatImageView adFreeFValueIv,
            ImageView adFreePValueIv, TextView adFreeTv, TextView appTitle, TextView btnGetPremium,
            ImageView btnGetPremiumBackground, TextView btnRestorePurchaseRedesign, ImageView close,
            View columnPremiumBg, View contentView, ImageView custSupportIv, TextView customerSupportTv,
            TextView faqTv, TextView fasterConnectionTv, TextView fcFreeValueTv, TextView fcPremiumValueTv,
            View featureHeadersHolder, Guideline featuresGuideLine, TextView freePlanTv,
            ImageView iapSkuItemMonthView, View iapSkuItemYearView, View iapYearSkuItem,
            TextView monthRegularPrice, TextView premiumPlanTv, ProgressBar progressBar,
            View rowFourDivider, View rowOneDivider, View rowThreeDivider, View rowTwoDivider,
            Guideline skuItemGuideline, View tableView, TextView titleDescTv, Barrier trialDescBarrier,
            TextView trialDescMonth, TextView trialDescYear, TextView trialHeaderTv, TextView tvDiscount,
            TextView tvFeatureTitle, TextView tvMonthPriceInYearSku, TextView tvPrivacyPolicy,
            TextView tvUnitMonthPrice, TextView tvYearPrice, View viewColumnSeparator,
            TextView virtualConnectionsTv, TextView vlFreeValueTv, TextView vlPremiumValueTv) {
        // Java requires each final field to be assigned exactly once here, so adding a field
        // without its assignment is a compile error. The constructor does no null checks of its
        // own and relies on bind's.
        this.rootView = rootView;
        this.adFreeFValueIv = adFreeFValueIv;
        this.adFreePValueIv = adFreePValueIv;
        this.adFreeTv = adFreeTv;
        this.appTitle = appTitle;
        this.btnGetPremium = btnGetPremium;
        this.btnGetPremiumBackground = btnGetPremiumBackground;
        this.btnRestorePurchaseRedesign = btnRestorePurchaseRedesign;
        this.close = close;
        this.columnPremiumBg = columnPremiumBg;
        this.contentView = contentView;
        this.custSupportIv = custSupportIv;
        this.customerSupportTv = customerSupportTv;
        this.faqTv = faqTv;
        this.fasterConnectionTv = fasterConnectionTv;
        this.fcFreeValueTv = fcFreeValueTv;
        this.fcPremiumValueTv = fcPremiumValueTv;
        this.featureHeadersHolder = featureHeadersHolder;
        this.featuresGuideLine = featuresGuideLine;
        this.freePlanTv = freePlanTv;
        this.iapSkuItemMonthView = iapSkuItemMonthView;
        this.iapSkuItemYearView = iapSkuItemYearView;
        this.iapYearSkuItem = iapYearSkuItem;
        this.monthRegularPrice = monthRegularPrice;
        this.premiumPlanTv = premiumPlanTv;
        this.progressBar = progressBar;
        this.rowFourDivider = rowFourDivider;
        this.rowOneDivider = rowOneDivider;
        this.rowThreeDivider = rowThreeDivider;
        this.rowTwoDivider = rowTwoDivider;
        this.skuItemGuideline = skuItemGuideline;
        this.tableView = tableView;
        this.titleDescTv = titleDescTv;
        this.trialDescBarrier = trialDescBarrier;
        this.trialDescMonth = trialDescMonth;
        this.trialDescYear = trialDescYear;
        this.trialHeaderTv = trialHeaderTv;
        this.tvDiscount = tvDiscount;
        this.tvFeatureTitle = tvFeatureTitle;
        this.tvMonthPriceInYearSku = tvMonthPriceInYearSku;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUnitMonthPrice = tvUnitMonthPrice;
        this.tvYearPrice = tvYearPrice;
        this.viewColumnSeparator = viewColumnSeparator;
        this.virtualConnectionsTv = virtualConnectionsTv;
        this.vlFreeValueTv = vlFreeValueTv;
        this.vlPremiumValueTv = vlPremiumValueTv;
    }

    /**
     * Covariant override of the ViewBinding method: returns the ScrollView stored at construction,
     * so callers need no cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML produce no
     * LayoutParams and the root is left unattached. The caller must attach getRoot() itself.
     */
    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * on it directly. Passing a non-null parent still lets the inflater build the root's
     * LayoutParams from the XML.
     */
    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater.inflate would return parent
        // instead of the layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(garmerio.free.vpn.unblock.proxy.R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root, not parent, as the value bind receives; addView uses
            // the LayoutParams already set during inflation.
            parent.addView(root);
        }
        // Binding happens after attaching, so with attachToParent true a missing view throws while
        // the root is already a child of parent.
        return bind(root);
    }

    /**
     * Expects the root of this layout. It searches beneath rootView for each id and returns a
     * binding only when all are found; otherwise it throws and never returns null. Lookups run in
     * field order, one nested if per view, so at most one id is reported even when several are
     * absent. For example, with faqTv and tvYearPrice both missing, faqTv is searched first, the
     * chain stops there, and tvYearPrice is never looked up.
     */
    public static ActivitySubscriptionBinding bind(View rootView) {
        // id tracks the view being looked up, so the first missing one can be reported by name
        int id = garmerio.free.vpn.unblock.proxy.R.id.adFreeFValueIv;
        // findChildViewById returns null when no descendant carries the id. Casting null is
        // allowed, so a missing view passes through the cast to the if below, while a present view
        // of the wrong class throws ClassCastException here.
        AppCompatImageView adFreeFValueIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.adFreeFValueIv);
        // Each if guards the next step. Falling out of any of them skips straight to the error
        // code after the nest, with id still naming the view that was not found.
        if (adFreeFValueIv != null) {
            // id is always updated before a lookup, never after, so at the throw it holds the id
            // that was searched for last and came back null.
            id = garmerio.free.vpn.unblock.proxy.R.id.adFreePValueIv;
            ImageView adFreePValueIv = (ImageView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.adFreePValueIv);
            if (adFreePValueIv != null) {
                id = garmerio.free.vpn.unblock.proxy.R.id.adFreeTv;
                TextView adFreeTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.adFreeTv);
                if (adFreeTv != null) {
                    id = garmerio.free.vpn.unblock.proxy.R.id.appTitle;
                    TextView appTitle = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.appTitle);
                    if (appTitle != null) {
                        id = garmerio.free.vpn.unblock.proxy.R.id.btnGetPremium;
                        TextView btnGetPremium = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.btnGetPremium);
                        if (btnGetPremium != null) {
                            id = garmerio.free.vpn.unblock.proxy.R.id.btnGetPremiumBackground;
                            ImageView btnGetPremiumBackground = (ImageView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.btnGetPremiumBackground);
                            if (btnGetPremiumBackground != null) {
                                id = garmerio.free.vpn.unblock.proxy.R.id.btnRestorePurchaseRedesign;
                                TextView btnRestorePurchaseRedesign = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.btnRestorePurchaseRedesign);
                                if (btnRestorePurchaseRedesign != null) {
                                    id = garmerio.free.vpn.unblock.proxy.R.id.close;
                                    ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.close);
                                    if (close != null) {
                                        id = garmerio.free.vpn.unblock.proxy.R.id.columnPremiumBg;
                                        // No cast for a View-typed field, so this lookup can fail
                                        // only by returning null.
                                        View columnPremiumBg = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.columnPremiumBg);
                                        if (columnPremiumBg != null) {
                                            id = garmerio.free.vpn.unblock.proxy.R.id.contentView;
                                            View contentView = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.contentView);
                                            if (contentView != null) {
                                                id = garmerio.free.vpn.unblock.proxy.R.id.custSupportIv;
                                                ImageView custSupportIv = (ImageView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.custSupportIv);
                                                if (custSupportIv != null) {
                                                    id = garmerio.free.vpn.unblock.proxy.R.id.customerSupportTv;
                                                    TextView customerSupportTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.customerSupportTv);
                                                    if (customerSupportTv != null) {
                                                        id = garmerio.free.vpn.unblock.proxy.R.id.faqTv;
                                                        TextView faqTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.faqTv);
                                                        if (faqTv != null) {
                                                            id = garmerio.free.vpn.unblock.proxy.R.id.fasterConnectionTv;
                                                            TextView fasterConnectionTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.fasterConnectionTv);
                                                            if (fasterConnectionTv != null) {
                                                                id = garmerio.free.vpn.unblock.proxy.R.id.fcFreeValueTv;
                                                                TextView fcFreeValueTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.fcFreeValueTv);
                                                                if (fcFreeValueTv != null) {
                                                                    id = garmerio.free.vpn.unblock.proxy.R.id.fcPremiumValueTv;
                                                                    TextView fcPremiumValueTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.fcPremiumValueTv);
                                                                    if (fcPremiumValueTv != null) {
                                                                        id = garmerio.free.vpn.unblock.proxy.R.id.featureHeadersHolder;
                                                                        View featureHeadersHolder = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.featureHeadersHolder);
                                                                        if (featureHeadersHolder != null) {
                                                                            id = garmerio.free.vpn.unblock.proxy.R.id.featuresGuideLine;
                                                                            // A Guideline needs the same cast as any widget; a
                                                                            // plain View placed at this id in its place would
                                                                            // throw ClassCastException.
                                                                            Guideline featuresGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.featuresGuideLine);
                                                                            if (featuresGuideLine != null) {
                                                                                id = garmerio.free.vpn.unblock.proxy.R.id.freePlanTv;
                                                                                TextView freePlanTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.freePlanTv);
                                                                                if (freePlanTv != null) {
                                                                                    id = garmerio.free.vpn.unblock.proxy.R.id.iapSkuItemMonthView;
                                                                                    ImageView iapSkuItemMonthView = (ImageView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.iapSkuItemMonthView);
                                                                                    if (iapSkuItemMonthView != null) {
                                                                                        id = garmerio.free.vpn.unblock.proxy.R.id.iapSkuItemYearView;
                                                                                        View iapSkuItemYearView = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.iapSkuItemYearView);
                                                                                        if (iapSkuItemYearView != null) {
                                                                                            id = garmerio.free.vpn.unblock.proxy.R.id.iapYearSkuItem;
                                                                                            View iapYearSkuItem = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.iapYearSkuItem);
                                                                                            if (iapYearSkuItem != null) {
                                                                                                // The resource id here is month_regular_price while
                                                                                                // the local name is monthRegularPrice. The error
                                                                                                // message uses the resource entry name, so a failure
                                                                                                // at this step reports month_regular_price.
                                                                                                id = garmerio.free.vpn.unblock.proxy.R.id.month_regular_price;
                                                                                                TextView monthRegularPrice = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.month_regular_price);
                                                                                                if (monthRegularPrice != null) {
                                                                                                    id = garmerio.free.vpn.unblock.proxy.R.id.premiumPlanTv;
                                                                                                    TextView premiumPlanTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.premiumPlanTv);
                                                                                                    if (premiumPlanTv != null) {
                                                                                                        id = garmerio.free.vpn.unblock.proxy.R.id.progressBar;
                                                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.progressBar);
                                                                                                        if (progressBar != null) {
                                                                                                            id = garmerio.free.vpn.unblock.proxy.R.id.rowFourDivider;
                                                                                                            // Because this lookup precedes rowOneDivider, a
                                                                                                            // layout missing both the first and the fourth
                                                                                                            // divider is reported as missing rowFourDivider.
                                                                                                            View rowFourDivider = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.rowFourDivider);
                                                                                                            if (rowFourDivider != null) {
                                                                                                                id = garmerio.free.vpn.unblock.proxy.R.id.rowOneDivider;
                                                                                                                View rowOneDivider = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.rowOneDivider);
                                                                                                                if (rowOneDivider != null) {
                                                                                                                    id = garmerio.free.vpn.unblock.proxy.R.id.rowThreeDivider;
                                                                                                                    View rowThreeDivider = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.rowThreeDivider);
                                                                                                                    if (rowThreeDivider != null) {
                                                                                                                        id = garmerio.free.vpn.unblock.proxy.R.id.rowTwoDivider;
                                                                                                                        View rowTwoDivider = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.rowTwoDivider);
                                                                                                                        if (rowTwoDivider != null) {
                                                                                                                            id = garmerio.free.vpn.unblock.proxy.R.id.skuItemGuideline;
                                                                                                                            // Reaching this step requires all four dividers to
                                                                                                                            // have been found.
                                                                                                                            Guideline skuItemGuideline = (Guideline) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.skuItemGuideline);
                                                                                                                            if (skuItemGuideline != null) {
                                                                                                                                id = garmerio.free.vpn.unblock.proxy.R.id.tableView;
                                                                                                                                View tableView = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.tableView);
                                                                                                                                if (tableView != null) {
                                                                                                                                    id = garmerio.free.vpn.unblock.proxy.R.id.titleDescTv;
                                                                                                                                    TextView titleDescTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.titleDescTv);
                                                                                                                                    if (titleDescTv != null) {
                                                                                                                                        id = garmerio.free.vpn.unblock.proxy.R.id.trial_desc_barrier;
                                                                                                                                        // Barrier is another ConstraintLayout helper view;
                                                                                                                                        // it is cast like any widget, so its class must
                                                                                                                                        // match.
                                                                                                                                        Barrier trialDescBarrier = (Barrier) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.trial_desc_barrier);
                                                                                                                                        if (trialDescBarrier != null) {
                                                                                                                                            id = garmerio.free.vpn.unblock.proxy.R.id.trial_desc_month;
                                                                                                                                            TextView trialDescMonth = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.trial_desc_month);
                                                                                                                                            if (trialDescMonth != null) {
                                                                                                                                                id = garmerio.free.vpn.unblock.proxy.R.id.trial_desc_year;
                                                                                                                                                TextView trialDescYear = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.trial_desc_year);
                                                                                                                                                if (trialDescYear != null) {
                                                                                                                                                    id = garmerio.free.vpn.unblock.proxy.R.id.trialHeaderTv;
                                                                                                                                                    TextView trialHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.trialHeaderTv);
                                                                                                                                                    if (trialHeaderTv != null) {
                                                                                                                                                        id = garmerio.free.vpn.unblock.proxy.R.id.tvDiscount;
                                                                                                                                                        TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.tvDiscount);
                                                                                                                                                        if (tvDiscount != null) {
                                                                                                                                                            id = garmerio.free.vpn.unblock.proxy.R.id.tvFeatureTitle;
                                                                                                                                                            TextView tvFeatureTitle = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.tvFeatureTitle);
                                                                                                                                                            if (tvFeatureTitle != null) {
                                                                                                                                                                // Required TextView; any view class other than a
                                                                                                                                                                // TextView or one of its subclasses at this id fails
                                                                                                                                                                // the cast before the null check.
                                                                                                                                                                id = garmerio.free.vpn.unblock.proxy.R.id.tvMonthPriceInYearSku;
                                                                                                                                                                TextView tvMonthPriceInYearSku = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.tvMonthPriceInYearSku);
                                                                                                                                                                if (tvMonthPriceInYearSku != null) {
                                                                                                                                                                    id = garmerio.free.vpn.unblock.proxy.R.id.tvPrivacyPolicy;
                                                                                                                                                                    TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.tvPrivacyPolicy);
                                                                                                                                                                    if (tvPrivacyPolicy != null) {
                                                                                                                                                                        id = garmerio.free.vpn.unblock.proxy.R.id.tvUnitMonthPrice;
                                                                                                                                                                        TextView tvUnitMonthPrice = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.tvUnitMonthPrice);
                                                                                                                                                                        if (tvUnitMonthPrice != null) {
                                                                                                                                                                            id = garmerio.free.vpn.unblock.proxy.R.id.tvYearPrice;
                                                                                                                                                                            TextView tvYearPrice = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.tvYearPrice);
                                                                                                                                                                            if (tvYearPrice != null) {
                                                                                                                                                                                id = garmerio.free.vpn.unblock.proxy.R.id.viewColumnSeparator;
                                                                                                                                                                                View viewColumnSeparator = ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.viewColumnSeparator);
                                                                                                                                                                                if (viewColumnSeparator != null) {
                                                                                                                                                                                    id = garmerio.free.vpn.unblock.proxy.R.id.virtualConnectionsTv;
                                                                                                                                                                                    TextView virtualConnectionsTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.virtualConnectionsTv);
                                                                                                                                                                                    if (virtualConnectionsTv != null) {
                                                                                                                                                                                        id = garmerio.free.vpn.unblock.proxy.R.id.vlFreeValueTv;
                                                                                                                                                                                        TextView vlFreeValueTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.vlFreeValueTv);
                                                                                                                                                                                        if (vlFreeValueTv != null) {
                                                                                                                                                                                            id = garmerio.free.vpn.unblock.proxy.R.id.vlPremiumValueTv;
                                                                                                                                                                                            // Final lookup; success here is the only path to a
                                                                                                                                                                                            // constructed binding.
                                                                                                                                                                                            TextView vlPremiumValueTv = (TextView) ViewBindings.findChildViewById(rootView, garmerio.free.vpn.unblock.proxy.R.id.vlPremiumValueTv);
                                                                                                                                                                                            if (vlPremiumValueTv != null) {
                                                                                                                                                                                                // The root is cast to ScrollView only here, after
                                                                                                                                                                                                // all children are found. A root of another class
                                                                                                                                                                                                // with every child present throws ClassCastException
                                                                                                                                                                                                // at this point, while a missing child is always
                                                                                                                                                                                                // reported first by the exception below.
                                                                                                                                                                                                return new ActivitySubscriptionBinding((ScrollView) rootView, adFreeFValueIv, adFreePValueIv, adFreeTv, appTitle, btnGetPremium, btnGetPremiumBackground, btnRestorePurchaseRedesign, close, columnPremiumBg, contentView, custSupportIv, customerSupportTv, faqTv, fasterConnectionTv, fcFreeValueTv, fcPremiumValueTv, featureHeadersHolder, featuresGuideLine, freePlanTv, iapSkuItemMonthView, iapSkuItemYearView, iapYearSkuItem, monthRegularPrice, premiumPlanTv, progressBar, rowFourDivider, rowOneDivider, rowThreeDivider, rowTwoDivider, skuItemGuideline, tableView, titleDescTv, trialDescBarrier, trialDescMonth, trialDescYear, trialHeaderTv, tvDiscount, tvFeatureTitle, tvMonthPriceInYearSku, tvPrivacyPolicy, tvUnitMonthPrice, tvYearPrice, viewColumnSeparator, virtualConnectionsTv, vlFreeValueTv, vlPremiumValueTv);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of one of the nested ifs. getResourceName turns the int id
        // into a string of the form package:id/entry, for example ending in id/faqTv, which is
        // easier to act on than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException rather than returned as null, so callers fail at
        // binding time with "Missing required view with ID: " followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
