package app.adstate;

/**
 * Stored ad-click and restart-app flags (AdPreferences keeps them in preferences).
 */
public interface AdState {
    boolean isAdClicked();

    boolean shouldRestartApp();

    void markAdClicked();

    void clearAdClicked();

    void clearRestartFlag();

    void requestRestart();

    boolean wasAdClicked();

    void resetAdClick();

    void recordAdClick();
}
