package com.quarato.feature.splash.presentation.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.splash.fragment.SplashFragment
import splashres.R
import app.window.WindowUtilsKt
import appcore.ApplicationProvider
import app.events2.DeeplinkScreen
import app.events2.Event
import app.screen.ScreenId

class SplashActivity : FragmentActivity(R.layout.activity_splash) {

  override fun onCreate(savedInstanceState: Bundle?) {
    // This check runs before super.onCreate. The exit is posted, so it runs after finish() and
    // this callback return.
    if (application !is ApplicationProvider) {
      // Not running inside the expected application: exit the process
      Handler(Looper.getMainLooper()).post(Runnable { haltProcess() })
      finish()
      return
    }

    WindowUtilsKt.drawBehindSystemBars(this)

    super.onCreate(savedInstanceState)
    // On recreation the fragment manager restores the existing SplashFragment, so adding it again
    // would duplicate it.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction().add(R.id.container, SplashFragment()).commit()
    }
  }

  private fun haltProcess() {
    System.exit(0)
    // Makes the function never complete normally.
    throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
  }

  companion object {
    fun createLaunchParams(activity: SplashActivity): ScreenId {
      val intent = activity.getIntent()
      if (intent != null) {
        val isLoadOnly =
          intent.getBooleanExtra("IS_LOAD_ONLY_LAUNCH", false)
        return ScreenId(loadOnly = isLoadOnly)
      }
      // A null intent gives a default ScreenId.
      return ScreenId()
    }

    /**
     * Copies the "from" query parameter of the deeplink into the intent.
     */
    fun putFromQuery(deeplink: DeeplinkScreen, intent: Intent): Intent {
      // A missing "from" parameter stores a null extra.
      return intent.putExtra(
        "key_from",
        Uri.parse(deeplink.url).getQueryParameter("from"),
      )
    }

    /**
     * Whether the deeplink path starts with "/app".
     */
    fun isAppPath(deeplink: DeeplinkScreen): Boolean {
      val uri = Uri.parse(deeplink.url)
      val path = uri.path
      // The match is case-sensitive, so "/App" fails. A null path yields false.
      return path != null && path.startsWith("/app", false)
    }

    /**
     * The deeplink filter of the splash route: a DeeplinkScreen whose path is an app path.
     */
    fun matches(event: Event): Boolean = event is DeeplinkScreen && isAppPath(event)
  }
}
