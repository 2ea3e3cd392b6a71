/*
 * A WebChromeClient that passes WebView fullscreen custom-view events and page-load progress on to
 * a FullscreenListener. onShowCustomView stores the view and its callback. onHideCustomView
 * reports the stored view to the listener and clears it. It then tells the WebView through the
 * stored callback that the view is gone, and finally signals fullscreen exit.
 */
package app.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class FullscreenChromeClient extends WebChromeClient {
    private View customView;
    private CustomViewCallback customViewCallback;
    private final FullscreenListener listener;

    public FullscreenChromeClient(FullscreenListener fullscreenListener) {
        this.listener = fullscreenListener;
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        // If hide arrives without a show before it, the listener receives null and the callback
        // step is skipped.
        this.listener.onCustomViewHidden(this.customView);
        this.customView = null;
        CustomViewCallback customViewCallback = this.customViewCallback;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        this.customViewCallback = null;
        this.listener.onFullscreenExit();
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        // The superclass handler runs before the listener gets the new progress value.
        super.onProgressChanged(webView, newProgress);
        this.listener.onProgressChanged(newProgress);
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        this.customView = view;
        this.customViewCallback = customViewCallback;
        this.listener.onCustomViewShown(view);
    }
}
