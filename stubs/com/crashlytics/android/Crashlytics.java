// Stand-in for Fabric Crashlytics: exceptions go to Firebase Crashlytics, or to android.util.Log when Firebase is not set up.
package com.crashlytics.android;

import android.util.Log;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class Crashlytics {
  private Crashlytics() {}

  public static void logException(Throwable throwable) {
    FirebaseCrashlytics crashlytics;
    try {
      crashlytics = FirebaseCrashlytics.getInstance();
    } catch (IllegalStateException notInitialised) {
      Log.e("Crashlytics", "non-fatal", throwable);
      return;
    }
    crashlytics.recordException(throwable);
  }
}
