package com.ralvevia.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The services of the app's manifest run as Android runs them: created on the main thread at the
 * first start or bind, each started intent handed to onStartCommand, each bind answered with the
 * service's binder, destroyed once stopped and unbound.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostContextImpl extends ShadowContextImpl {
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static final Map<ServiceConnection, String> bindings = new HashMap<>();
    private static final Set<String> started = new HashSet<>();
    private static int startId, run; // run: which run posted work belongs to

    /** Destroys the services left from an earlier run. */
    static void stopAll() {
        run++; // work an earlier run left posted starts nothing now
        bindings.clear();
        started.clear();
        while (!services.isEmpty()) { // destroying one runs the looper, which may release another
            try {
                services.remove(services.keySet().iterator().next()).destroy();
            } catch (RuntimeException e) {
                e.printStackTrace(); // a service of an earlier run that cannot stop cleanly
            }
        }
    }

    /** A broadcast carries the intent as it was when sent (Android parcels it), not later changes to it. */
    @Implementation
    protected void sendBroadcast(Intent intent) {
        super.sendBroadcast(new Intent(intent));
    }

    @Implementation
    protected ComponentName startService(Intent intent) {
        if (!declared(intent)) return super.startService(intent);
        post(() -> {
            started.add(intent.getComponent().getClassName());
            service(intent).withIntent(intent).startCommand(0, ++startId);
        });
        return intent.getComponent();
    }

    @Implementation
    protected boolean stopService(Intent intent) {
        if (!declared(intent)) return super.stopService(intent);
        String name = intent.getComponent().getClassName();
        post(() -> {
            started.remove(name);
            release(name);
        });
        return services.containsKey(name);
    }

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (!declared(intent)) return super.bindService(intent, connection, flags);
        bindings.put(connection, intent.getComponent().getClassName());
        post(() -> {
            if (bindings.containsKey(connection)) {
                connection.onServiceConnected(intent.getComponent(), service(intent).get().onBind(intent));
            }
        });
        return true;
    }

    @Implementation
    protected void unbindService(ServiceConnection connection) {
        if (!bindings.containsKey(connection)) {
            super.unbindService(connection);
            return;
        }
        String name = bindings.remove(connection);
        post(() -> release(name));
    }

    private static boolean declared(Intent intent) {
        try {
            return intent.getComponent() != null && RuntimeEnvironment.getApplication().getPackageManager()
                    .getServiceInfo(intent.getComponent(), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static ServiceController<? extends Service> service(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> s = services.get(name);
        if (s == null) {
            try {
                s = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, s); // before create, which runs the main looper
            s.create();
        }
        return s;
    }

    private static void release(String name) {
        if (services.containsKey(name) && !started.contains(name) && !bindings.containsValue(name)) {
            services.remove(name).destroy();
        }
    }

    private static void post(Runnable r) {
        int of = run;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (of == run) r.run();
        });
    }
}
