package host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host part: binding one of this app's manifest services (from the main thread) creates the service
 * once and hands its onBind binder to the connection, as Android does; Robolectric otherwise
 * connects with no binder.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ServiceBindingShadowContextImpl extends ShadowContextImpl {
    private static final Map<ComponentName, IBinder> BOUND = new HashMap<>();
    private static Context boundFor;
    @RealObject private Context context;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo found = context.getPackageManager().resolveService(intent, 0);
            if (found != null) component = new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
        }
        if (boundFor != context.getApplicationContext()) {
            BOUND.clear();
            boundFor = context.getApplicationContext();
        }
        boolean onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
        if (onMainThread && component != null && component.getPackageName().equals(context.getPackageName())) {
            IBinder binder = BOUND.get(component);
            if (binder == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                    binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
                    if (binder != null) BOUND.put(component, binder);
                } catch (ClassNotFoundException ignored) {
                    // not in the build: Robolectric's default binding stays
                }
            }
            if (binder != null) {
                org.robolectric.Shadows.shadowOf((android.app.Application) context.getApplicationContext())
                        .setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
            }
        }
        return super.bindService(intent, connection, flags);
    }
}
