/*
 * Application base that gives its context to AppContextHolder at startup and tracks activities
 * through lifecycle callbacks. Activities that extend BaseActivity are added to the activities
 * list on creation and removed on destruction. Every activity, whatever its type, raises the
 * static startedCount on start and lowers it on stop, so the count holds how many activities are
 * between onStart and onStop. Package-level accessors read or overwrite the count.
 */
package app.base3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import app.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {
    public Handler handler = new Handler();
    public List activities;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the callbacks are registered, so the holder has the context before any
        // activity is created.
        AppContextHolder.init(this);
        activities = new ArrayList();
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof BaseActivity) {
                    activities.add((BaseActivity) activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof BaseActivity) {
                    activities.remove((BaseActivity) activity);
                }
            }
        });
    }

    // Number of activities currently started
    private static int startedCount;

    static void setStartedCount(int cnt) {
        startedCount = cnt;
    }

    static int getStartedCount() {
        return startedCount;
    }
}
