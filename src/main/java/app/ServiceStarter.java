/*
 * Starts a service by class, with an optional intent action. When the ForegroundChecker reports
 * the app in foreground, it calls startService directly. Otherwise startCompat picks a path by
 * SDK: plain startService below 26, startForegroundService from 26 to 30, and from 31 on an
 * expedited WorkManager job that hands the class name and action to StartServiceWorker.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.quarato.base.utils.app.StartServiceWorker;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class ServiceStarter {

  private final Context context;
  private final ForegroundChecker gate;

  public ServiceStarter(Context context, ForegroundChecker foregroundChecker) {
    this.context = context;
    this.gate = foregroundChecker;
  }

  /**
   * SDK 28 takes startForegroundService, and SDK 31 or above never builds the intent path and
   * enqueues the worker instead.
   */
  private final void startCompat(Class<?> cls, String str, Intent intent) {
    if (Build.VERSION.SDK_INT < 31) {
      if (Build.VERSION.SDK_INT < 26) {
        this.context.startService(intent);
        return;
      } else {
        this.context.startForegroundService(intent);
        return;
      }
    }
    enqueueWorker(cls, str);
  }

  /**
   * Sends the service class by name plus the action, which may be null, as input data. The tag
   * groups these jobs, and once expedited quota runs out the job runs as ordinary work instead of
   * failing.
   */
  private final void enqueueWorker(Class<?> cls, String str) {
    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(StartServiceWorker.class);
    Pair[] pairs = { TuplesKt.to("serviceClassName", cls.getName()), TuplesKt.to("serviceAction", str) };
    Data.Builder dataBuilder = new Data.Builder();
    for (Pair pair : pairs) {
      dataBuilder.put((String) pair.getFirst(), pair.getSecond());
    }
    OneTimeWorkRequest request = builder.setInputData(dataBuilder.build()).addTag("START_SERVICE_WORKER").setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build();
    WorkManager.getInstance(this.context).enqueue(request);
  }

  public final void start(Class<?> cls, String str) {
    Intent intent = new Intent(this.context, cls);
    if (str != null) {
      intent.setAction(str);
    }
    if (this.gate.isAppInForeground()) {
      this.context.startService(intent);
    } else {
      startCompat(cls, str, intent);
    }
  }

  public static /* synthetic */ void start$default(ServiceStarter serviceStarter, Class cls, String str, int mask, Object obj) {
    // Bit 2 of the mask marks the action as omitted
    if ((mask & 2) != 0) {
      str = null;
    }
    serviceStarter.start(cls, str);
  }

}
