/*
 * Shows a web page inside the app. start() puts the URL into the intent extra "URL", and onCreate
 * sets the layout. loadUrlFromIntent then reads that extra back into a WebView with JavaScript
 * turned on, and a custom client keeps loaded links inside that view.
 */
package com.free.base.privacy_policy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.base3.LayoutIds
import app.base3.ViewIds

class PrivacyPolicyInAppActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, url: String?) {
            val intent = Intent(context, PrivacyPolicyInAppActivity::class.java)
            // The key "URL" must match the one read back in loadUrlFromIntent.
            intent.putExtra("URL", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityPrivacyPolicy)
        loadUrlFromIntent()
    }

    private fun loadUrlFromIntent() {
        findViewById<WebView>(ViewIds.webView).apply {
            settings.javaScriptEnabled = true
            webViewClient = PolicyWebViewClient()

            // A null or missing extra skips loadUrl, so the WebView stays blank.
            intent.getStringExtra("URL")?.let {
                loadUrl(it)
            }
        }
    }

    private inner class PolicyWebViewClient : WebViewClient() {
        override fun shouldOverrideKeyEvent(
            view: WebView?,
            event: KeyEvent?
        ): Boolean {
            // Returning false leaves every key event to the WebView's own handling.
            return false
        }
    }
}
