/*
 * Shows a first-run screen in one of two layouts, chosen by the screen-size bucket from
 * DeviceUtils, and offsets it below the status bar. A tap on the layout's container opens the main
 * screen and closes this one, so that Back does not return here.
 */
package com.free.vpn.screens.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base3.BaseActivity
import garmerio.free.vpn.unblock.proxy.R
import m4.DeviceUtils
import m4.WindowInsetsHelper
import z4.FtuDefaultBinding
import z4.FtuLargeBinding

class FtuActivity : BaseActivity(R.layout.activity_ftu_first_large), View.OnClickListener {
    private var isLargeScreen: Boolean = false
    private var largeBinding: FtuLargeBinding? = null
    private var smallBinding: FtuDefaultBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transparent status bar is requested before super.onCreate, and each layout setup
        // adds status-bar-height top padding so that content is not drawn under it.
        setTransparentStatusBar(true)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        // Buckets above 2 get the large binding, and all other buckets get the default binding.
        isLargeScreen = (DeviceUtils.screenSize(this) > 2)
        if (isLargeScreen)
            setupLargeLayout()
        else
            setupDefaultLayout()
    }

    private fun setupLargeLayout() {
        largeBinding = FtuLargeBinding.inflate(layoutInflater)
        setContentView(largeBinding?.root)
        largeBinding?.root?.setPadding(0, WindowInsetsHelper.statusBarHeight(), 0, 0)

        val screenSize = DeviceUtils.screenSize(this)
        if (screenSize > 2.0) {
            val title = largeBinding?.titleText
            // getDimension returns pixels, while the textSize setter takes sp, so dividing by
            // density converts back: 16sp at density 2 with font scale 1 gives 32px / 2 = 16.
            val textSize = resources.getDimension(R.dimen.sp16) / resources.displayMetrics.density
            title?.textSize = textSize
        }
        largeBinding?.container?.setOnClickListener(this)
    }

    private fun setupDefaultLayout() {
        smallBinding = FtuDefaultBinding.inflate(layoutInflater)
        setContentView(smallBinding?.root)
        smallBinding?.root?.setPadding(0, WindowInsetsHelper.statusBarHeight(), 0, 0)

        val screenSize = DeviceUtils.screenSize(this)
        if (screenSize > 2) {
            val title = smallBinding?.titleText
            val textSize = resources.getDimension(R.dimen.sp16) / resources.displayMetrics.density
            title?.textSize = textSize
        }
        smallBinding?.container?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Either id ends the first-run flow, and finish() removes this screen from the back stack.
        if (v.id == R.id.btnAgree || v.id == R.id.container) {
            MainActivity.launch(this)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FtuActivity::class.java)
            context.startActivity(intent)
        }
    }
}
