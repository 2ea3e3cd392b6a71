/*
 * Keeps ad-click and restart flags as booleans in a Preferences store behind the AdState
 * interface. Two separate click keys exist: markAdClicked and clearAdClicked write only
 * "mshoyee2_ad_click", while recordAdClick and resetAdClick write only "ad_click". The restart
 * flag uses its own key, set by requestRestart and cleared by clearRestartFlag.
 */
package app.ads9;

import app.adstate.AdState;
import util.Preferences;

public final class AdPreferences implements AdState {
    private final Preferences prefs;

    public AdPreferences(Preferences prefs) {
        this.prefs = prefs;
    }

    @Override // app.adstate.AdState
    public boolean isAdClicked() {
        // True if either click key is set, so clearAdClicked alone leaves this true while
        // "ad_click" is still set.
        return this.prefs.getBoolean("mshoyee2_ad_click") || this.prefs.getBoolean("ad_click");
    }

    @Override // app.adstate.AdState
    public boolean shouldRestartApp() {
        return this.prefs.getBoolean("app_to_restart");
    }

    @Override // app.adstate.AdState
    public void markAdClicked() {
        this.prefs.putBoolean("mshoyee2_ad_click", true);
    }

    @Override // app.adstate.AdState
    public void clearAdClicked() {
        this.prefs.putBoolean("mshoyee2_ad_click", false);
    }

    @Override // app.adstate.AdState
    public void clearRestartFlag() {
        this.prefs.putBoolean("app_to_restart", false);
    }

    @Override // app.adstate.AdState
    public void requestRestart() {
        this.prefs.putBoolean("app_to_restart", true);
    }

    @Override // app.adstate.AdState
    public boolean wasAdClicked() {
        // Reads only "mshoyee2_ad_click", unlike isAdClicked.
        return this.prefs.getBoolean("mshoyee2_ad_click");
    }

    @Override // app.adstate.AdState
    public void resetAdClick() {
        this.prefs.putBoolean("ad_click", false);
    }

    @Override // app.adstate.AdState
    public void recordAdClick() {
        this.prefs.putBoolean("ad_click", true);
    }
}
