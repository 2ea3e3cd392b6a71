/*
 * Receives custom-view show and hide, fullscreen exit, and page progress updates.
 */
package app.webview;

import android.view.View;

public interface FullscreenListener {
    void onCustomViewHidden(View view);

    void onCustomViewShown(View view);

    void onFullscreenExit();

    void onProgressChanged(int progress);
}
