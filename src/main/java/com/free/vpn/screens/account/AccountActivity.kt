/*
 * Shows the account screen. onCreate inflates the binding, pads the root by the status bar height,
 * and wires the toolbar back arrow and the action button before it subscribes to the
 * SubscriptionViewModel. The button asks the view model to load purchases. Results come back
 * through the loading, notFoundMessage, expiryDate and pending streams, which toggle the spinner,
 * show toasts or fill the expiry text. The account type label is set once from PremiumChecker
 * during setup, and the observers never refresh it.
 */
package com.free.vpn.screens.account

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding2.ActivityAccountBinding
import garmerio.free.vpn.unblock.proxy.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.iap.PremiumChecker
import app.purchase2.SubscriptionViewModel
import m4.WindowInsetsHelper

class AccountActivity : AppCompatActivity(R.layout.activity_account) {
    private lateinit var binding: ActivityAccountBinding
    private val viewModel: SubscriptionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.setStatusBarColor(this, Color.argb(0, 0, 0, 0))
        // binding is lateinit and both setupViews and observeViewModel read it, so it must be
        // assigned before they run; otherwise they throw UninitializedPropertyAccessException.
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The status bar colour is fully transparent, so a top padding equal to its height keeps
        // the toolbar clear of the bar area.
        binding.rootLayout.setPadding(0, WindowInsetsHelper.statusBarHeight(), 0, 0)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { loading ->
            binding.loadingView.visibility =
                if (loading) View.VISIBLE
                else View.GONE
        }
        viewModel.notFoundMessage.observe(this) { message ->
            Toast.makeText(
                this@AccountActivity,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
        viewModel.expiryDate.observe(this) { date ->
            binding.expiryText.setText(date)
        }
        // The emitted value is ignored, so each emission shows the same fixed service-unavailable
        // toast.
        viewModel.pending.observe(this) {
            Toast.makeText(
                this@AccountActivity,
                R.string.subscription_service_unavailable,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.actionButton.setOnClickListener { viewModel.loadPurchases() }
        // This is read only here, so purchases loaded through the action button do not change the
        // label until setupViews runs again in a new onCreate.
        binding.accountTypeText.setText(
            if (PremiumChecker.isPremium()) R.string.account_type_premium else R.string.account_type_free
        )
    }

    companion object {

        @JvmStatic
        fun start(context: android.content.Context) {
            context.startActivity(android.content.Intent(context, AccountActivity::class.java))
        }
    }
}
