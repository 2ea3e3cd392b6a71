/*
 * Gathers the view ids used by these screens into one holder of static int constants. Each
 * constant is copied from the generated R.id field of the same name, so callers refer to ViewIds
 * rather than to the app's R class.
 */
package app.server;

import garmerio.free.vpn.unblock.proxy.R;

/**
 * View ids of the debug-info, IP-info and log screens.
 */
public final class ViewIds {
    /**
     * Each constant names its R.id field directly, so renaming or removing an id in a layout or
     * menu stops this class compiling until the matching line here is changed.
     */
    public static final int cityText = R.id.cityText;
    public static final int clearConnectMode = R.id.clearConnectMode;
    public static final int clearLog = R.id.clearLog;
    public static final int countryNameText = R.id.countryNameText;
    public static final int debugForceLoadAdParam = R.id.debugForceLoadAdParam;
    public static final int debugInfo = R.id.debugInfo;
    public static final int debugToast = R.id.debugToast;
    public static final int debugUseTestAds = R.id.debugUseTestAds;
    public static final int fixIp = R.id.fixIp;
    public static final int fixIpSwitch = R.id.fixIpSwitch;
    public static final int flagImage = R.id.flagImage;
    public static final int ipText = R.id.ipText;
    public static final int latitudeText = R.id.latitudeText;
    public static final int levelSeekBar = R.id.levelSeekBar;
    public static final int loadAds = R.id.loadAds;
    public static final int logScrollView = R.id.logScrollView;
    public static final int logShowing = R.id.logShowing;
    public static final int logText = R.id.logText;
    public static final int longPressShowAds = R.id.longPressShowAds;
    public static final int longitudeText = R.id.longitudeText;
    public static final int mapButton = R.id.mapButton;
    public static final int menuClear = R.id.menuClear;
    public static final int menuShare = R.id.menuShare;
    public static final int navHostFragment = R.id.navHostFragment;
    public static final int postalText = R.id.postalText;
    public static final int progressBar = R.id.progressBar;
    public static final int proxyAllow = R.id.proxyAllow;
    public static final int refresh = R.id.refresh;
    public static final int regionText = R.id.regionText;
    public static final int shareLog = R.id.shareLog;
    public static final int showMsgInterval = R.id.showMsgInterval;
    public static final int statusText = R.id.statusText;
    public static final int toolbar = R.id.toolbar;
    public static final int unblockBan = R.id.unblockBan;
    public static final int userCountry = R.id.userCountry;
    public static final int webView = R.id.webView;

    /**
     * The private constructor keeps the class from being instantiated; it serves only as a
     * namespace for the constants.
     */
    private ViewIds() {
    }
}
