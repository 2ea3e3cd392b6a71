package host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import java.util.Arrays;
import java.util.Comparator;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Host part: Android installs the manifest's content providers (highest initOrder first) before the
 * Application's onCreate body runs; Robolectric creates them only when a resolver asks. This shadow
 * installs them when Application.onCreate is reached, as the device would have by then. A crash that
 * reaches the process's last handler is printed, where the device would end the process. The device's
 * ANDROID_ID and key store (DeviceKeyStore) stand ready too.
 */
@Implements(Application.class)
public class ProviderInstallingShadowApplication extends ShadowApplication {
    @RealObject private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        // A device has an ANDROID_ID from its first boot; Robolectric's is unset.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e63");
        DeviceKeyStore.install();
        PackageInfo info = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        ProviderInfo[] providers = info.providers.clone();
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.setupContentProvider(type, provider.authority);
        }
    }
}
