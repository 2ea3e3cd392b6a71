/*
 * Wraps an inflated layout holding a connect button, a progress spinner and a background image,
 * with one method per connection state that sets them together. Connected selects the button and
 * shows the connected circle. Connecting, pending, paused and stopping hide the image and show the
 * spinner. Disconnected, idle and error show the plain circle with the spinner hidden. Each state
 * method sets selection and both visibilities, so the methods can be called in any order without
 * stale state from an earlier call.
 */
package com.free.vpn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import garmerio.free.vpn.unblock.proxy.R

class SecureConnectButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private lateinit var progressBar: ProgressBar
    private lateinit var connectButton: FrameLayout
    private lateinit var secureButtonBg: ImageView

    init {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        // Inflating with this as root attaches the layout's views as children, which is why the
        // findViewById calls on this find them. The lateinit fields are assigned only here, during
        // init, so they are ready before any show method can run.
        LayoutInflater.from(context).inflate(R.layout.secure_connect_button, this)
        connectButton = findViewById(R.id.connect_btn)!!
        progressBar = findViewById(R.id.progress_bar)!!
        secureButtonBg = findViewById(R.id.secure_button_bg)!!
    }

    fun showConnected() {
        // Selection is set only by the connected state; every other state clears it, so the
        // button's selected look marks an active connection.
        connectButton.isSelected = true
        progressBar.visibility = View.GONE
        secureButtonBg.visibility = View.VISIBLE
        secureButtonBg.setImageResource(R.drawable.circle_shape_vpn_connected)
    }

    fun showConnecting() {
        connectButton.isSelected = false
        progressBar.visibility = View.VISIBLE
        secureButtonBg.visibility = View.GONE
    }

    fun showDisconnected() {
        connectButton.isSelected = false
        progressBar.visibility = View.GONE
        secureButtonBg.visibility = View.VISIBLE
        secureButtonBg.setImageResource(R.drawable.circle_shape)
    }

    fun showIdle() {
        connectButton.isSelected = false
        progressBar.visibility = View.GONE
        secureButtonBg.visibility = View.VISIBLE
        secureButtonBg.setImageResource(R.drawable.circle_shape)
    }

    fun showError() {
        connectButton.isSelected = false
        progressBar.visibility = View.GONE
        secureButtonBg.visibility = View.VISIBLE
        secureButtonBg.setImageResource(R.drawable.circle_shape)
    }

    fun showPending() {
        connectButton.isSelected = false
        progressBar.visibility = View.VISIBLE
        secureButtonBg.visibility = View.GONE
    }

    fun showPaused() {
        connectButton.isSelected = false
        progressBar.visibility = View.VISIBLE
        secureButtonBg.visibility = View.GONE
    }

    fun showStopping() {
        connectButton.isSelected = false
        progressBar.visibility = View.VISIBLE
        secureButtonBg.visibility = View.GONE
    }

    /** A disabled connection looks like an idle one. */
    fun showDisabled() {
        showIdle()
    }

    /** Disconnecting shows the spinner, as stopping does. */
    fun showDisconnecting() {
        showStopping()
    }
}
