package adclick;

import app.adstate.AdState;

/**
 * Tracks whether the user left through a shown ad: a click is stored, a new impression clears the
 * last click, and commitStatus turns a stored click into a restart request (or clears it).
 */
public class AdClickStatus {
    private final AdState state;

    public AdClickStatus(AdState state) {
        this.state = state;
    }

    public void recordClick() {
        state.recordAdClick();
    }

    public void recordBannerClick() {
        state.markAdClicked();
    }

    public void recordImpression() {
        state.resetAdClick();
    }

    public void commitStatus() {
        if (state.isAdClicked()) {
            state.requestRestart();
        } else {
            state.clearRestartFlag();
        }
    }
}
