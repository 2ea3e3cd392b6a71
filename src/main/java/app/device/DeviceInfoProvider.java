/*
 * Each invocation builds an AppDataDto from four values: the device's Settings.Secure android_id,
 * this app's package name, and the long version code and version name that PackageManager reports
 * for that package. A failure in the package lookup is rethrown as the same throwable, not
 * wrapped. This works through a generic cast that lets a checked exception pass without a throws
 * clause.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import androidx.core.content.pm.PackageInfoCompat;

import auth.dto.AppDataDto;

import kotlin.jvm.functions.Function0;

public final class DeviceInfoProvider implements Function0<AppDataDto> {
    private final Context context;

    @Override
    public AppDataDto invoke() {
        PackageInfo packageInfo = fetchPackageInfo(this.context);
        return new AppDataDto(getAndroidId(this.context), this.context.getPackageName(), PackageInfoCompat.getLongVersionCode(packageInfo), packageInfo.versionName);
    }

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    private final String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    private final PackageInfo fetchPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
