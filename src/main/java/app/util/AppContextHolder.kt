/*
 * init stores the application and registers lifecycle callbacks that keep a weak reference to the
 * newest activity. currentContext prefers that activity and falls back to the application. Every
 * other getter reads the application, so init must run before any of them.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.os.ConfigurationCompat
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Holds the application, set once by BaseApplication.onCreate, and the activity last created,
 * started or resumed (until it is destroyed).
 */
object AppContextHolder {
    private lateinit var app: Application
    /**
     * Weak, so holding the activity here never keeps it from being collected. It reads null once
     * the activity is gone.
     */
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)
            override fun onActivityStarted(activity: Activity) = track(activity)
            override fun onActivityResumed(activity: Activity) = track(activity)
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) {
                // Identity check: if A is destroyed after B was resumed, current still points to B
                // and is kept.
                if (current?.get() === activity) current = null
            }
        })
    }

    private fun track(activity: Activity) {
        current = WeakReference(activity)
    }

    /**
     * Reading before init throws UninitializedPropertyAccessException, because app is lateinit.
     */
    @JvmStatic
    val context: Context
        get() = app

    @JvmStatic
    fun get(): Context = app

    /** The current activity, or the application when no activity is alive. */
    @JvmStatic
    val currentContext: Context
        get() = current?.get() ?: app

    /**
     * Uses the first locale of the application's configuration, or the JVM default when that list
     * is empty.
     */
    @JvmStatic
    fun currentLocale(): Locale =
        ConfigurationCompat.getLocales(app.resources.configuration)[0] ?: Locale.getDefault()
}
