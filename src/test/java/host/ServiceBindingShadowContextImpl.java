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
 * Host part: starting or binding one of this app's manifest services (from the main thread; a bind from
 * another thread is handed to it) creates the service once, runs onStartCommand or hands its onBind
 * binder to the connection, as Android does; Robolectric otherwise only records the call.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ServiceBindingShadowContextImpl extends ShadowContextImpl {
    private static final Map<ComponentName, Service> CREATED = new HashMap<>();
    private static final Map<ComponentName, IBinder> BOUND = new HashMap<>();
    private static Context boundFor;
    @RealObject private Context context;

    /** The app's own manifest service that the intent names; null for any other. */
    private ComponentName ownComponent(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo found = context.getPackageManager().resolveService(intent, 0);
            if (found != null) component = new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
        }
        return component == null || !component.getPackageName().equals(context.getPackageName()) ? null : component;
    }

    /** The app's own service that the intent names, created once per App; null for any other. */
    private Service ownService(Intent intent) {
        if (boundFor != context.getApplicationContext()) {
            CREATED.clear();
            BOUND.clear();
            boundFor = context.getApplicationContext();
        }
        ComponentName component = ownComponent(intent);
        boolean onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
        if (!onMainThread || component == null) return null;
        Service service = CREATED.get(component);
        if (service == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                service = Robolectric.buildService(type, intent).create().get();
                CREATED.put(component, service);
            } catch (ClassNotFoundException ignored) {
                // not in the build: Robolectric's default stays
            }
        }
        return service;
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName started = super.startService(intent);
        Service service = ownService(intent);
        if (service != null) service.onStartCommand(intent, 0, 1);
        return started;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper() && ownComponent(intent) != null) {
            // Bound from another thread (Firebase Sessions binds from its background one): the main thread binds it.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> context.bindService(intent, connection, flags));
            return true;
        }
        Service service = ownService(intent);
        if (service != null) {
            ComponentName component = new ComponentName(service, service.getClass());
            IBinder binder = BOUND.get(component);
            if (binder == null) {
                binder = service.onBind(intent);
                if (binder != null) BOUND.put(component, binder);
            }
            if (binder != null) {
                org.robolectric.Shadows.shadowOf((android.app.Application) context.getApplicationContext())
                        .setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
            }
        }
        return super.bindService(intent, connection, flags);
    }
}
