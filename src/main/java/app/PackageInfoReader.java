package app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoReader {

  private final Context context;

  public final PackageInfo getPackageInfo2() {
    try {
      // Flag 0 asks for no optional package details; a checked NameNotFoundException is rethrown
      // without being declared.
      return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public PackageInfoReader(Context context) {
    this.context = context;
  }

  public final String getAppLabel() {
    try {
      // Never runs; lets the catch below compile, as getPackageInfo2 rethrows NameNotFoundException undeclared
      if (false) {
        throw (PackageManager.NameNotFoundException) null;
      }
      return getPackageInfo2().applicationInfo.loadLabel(this.context.getPackageManager()).toString();
    } catch (PackageManager.NameNotFoundException e2) {
      // If this package cannot be found, the exception goes to Timber and the label falls back
      // to an empty string.
      timber.log.Timber.e(e2);
      return "";
    }
  }

  public final long getLastUpdateTime() {
    // Unlike getAppLabel, this lets a missing package exception propagate.
    return getPackageInfo2().lastUpdateTime;
  }

  public final String getPackageName() {
    return this.context.getPackageName();
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
