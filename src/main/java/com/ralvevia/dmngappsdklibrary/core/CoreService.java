/*
 * Runs as an Android service that turns intent actions into requests and reports device status
 * over a local UDP socket. onCreate opens a datagram socket toward the loopback address, feeds
 * network, version and storage state into the static AppInfoReporter, and registers broadcast
 * receivers; onDestroy undoes those steps and publishes an all-OFF module status. onStartCommand
 * reads the action and extras, then hands each call, subscription or unsubscription to a request
 * object built with this service and started at once. Results and events reach clients through the
 * two static ResultReceiver fields, using the same bundle keys the callback receivers read.
 */
package com.ralvevia.dmngappsdklibrary.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Process;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralvevia.dmngappsdklibrary.DMNGAppCoreSdk;
import com.ralvevia.dmngappsdklibrary.config.GlobalStatus;
import com.ralvevia.dmngappsdklibrary.toolbox.DeviceUuid;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreService extends Service {

    static {
        // These load when the class is first initialized, before any instance exists; if one of
        // them cannot be found, the class fails to load and the service cannot start.
        System.loadLibrary("ffi");
        System.loadLibrary("iconv");
        System.loadLibrary("intl");
        System.loadLibrary("glib-2.0");
        System.loadLibrary("gthread-2.0");
        System.loadLibrary("dmngcore");
    }

    /**
     * Gates the verbose logs; onCreate sets it to false once the socket is ready, so later logging
     * stays off unless socket setup failed.
     */
    boolean debugLogging = true;
    DMNGAppCoreSdk coreSdk;

    /**
     * When true, onDestroy kills the whole process after cleanup, ending every component that
     * shares it.
     */
    private boolean killOnDestroy = false;

    public void setKillOnDestroy(boolean killOnDestroy) {
        this.killOnDestroy = killOnDestroy;
    }

    Thread workerThread;
    /**
     * Sends each outgoing packet; onCreate gives it a 500 ms receive timeout and a 4 MB receive
     * buffer, and onDestroy closes it only after the worker thread has been joined.
     */
    DatagramSocket socket;
    InetAddress localAddress;
    boolean active = false;
    Integer counter = 0;

    boolean running;

    /**
     * Age in milliseconds, measured on SystemClock.uptimeMillis, after which
     * removeTimedOutMessages drops a pending call.
     */
    private static final Long messageTimeoutMillis = 5000L;
    protected String deviceId;

    /**
     * Pending calls by request id.
     */
    Map<Integer, PendingCall> pendingMessages = new HashMap<Integer, PendingCall>();

    /**
     * Static, so it outlives an instance; onCreate replaces it, and reportBatteryLevel and
     * reportStorageUsage require that it has already been set.
     */
    public static AppInfoReporter statusReporter = null;

    private final IBinder binder = new ServiceBinder(this);
    /**
     * Shared by every instance; clients install them through the static setters, and onDestroy
     * clears eventReceiver only after its final status send.
     */
    static ResultReceiver eventReceiver;
    static ResultReceiver methodReceiver;

    /**
     * Created with the service instance, registered for connectivity changes near the end of
     * onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver connectivityReceiver = new EmptyReceiver(this);
    private BroadcastReceiver powerReceiver;
    private BroadcastReceiver mediaReceiver;
    private CallStateListener telephonyMonitor;

    public static void setEventReceiver(ResultReceiver eReceiver) {
        eventReceiver = eReceiver;
    }

    public static void setMethodReceiver(ResultReceiver eReceiver) {
        methodReceiver = eReceiver;
    }

    /**
     * Maps a TelephonyManager network type to a generation label, e.g. NETWORK_TYPE_HSPAP gives
     * "3G" and NETWORK_TYPE_LTE gives "4G"; any type not listed gives "Unknown".
     */
    private String networkGeneration(int networkType) {
        String result = "Unknown";

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                result = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                result = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                result = "4G";
                break;
        }

        return result;
    }

    /**
     * Each dispatch helper below builds a request object from this service, the original intent
     * and the fields onStartCommand read, then calls start on it.
     */
    private void unsubscribeAllClients(Intent intent) {
        QueryAllEventsRequest request =
                new QueryAllEventsRequest(this, intent);
        request.start();
    }

    private void callMethod(Intent intent, String service, String method) {
        CallMethodRequest request =
                new CallMethodRequest(this, intent, service, method);
        request.start();
    }

    private void callMethodWithParameters(Intent intent, String service,
                                          String method,
                                          JSONObject parameters) {
        CallMethodWithParamsRequest request = new CallMethodWithParamsRequest(
                this, intent, service, method, parameters);
        request.start();
    }

    /**
     * Collects expired ids first and removes them in a second pass, because removing from the map
     * while iterating its key set would throw ConcurrentModificationException. With a timestamp of
     * 1000 and an uptime of 6001 the age is 5001 > 5000, so the call is removed and logged; at
     * 6000 it stays.
     */
    void removeTimedOutMessages(Map map) {
        ArrayList<Integer> timedOutMessages = new ArrayList<>();
        for (Iterator<Integer> it = map.keySet().iterator(); it.hasNext(); ) {
            int id = (int) it.next();
            PendingCall call = (PendingCall) map.get(id);
            // Ages use SystemClock.uptimeMillis, so each PendingCall timestamp has to come from
            // that same clock for the comparison to hold.
            if (SystemClock.uptimeMillis() - call.timestamp >
                    messageTimeoutMillis) {
                timedOutMessages.add(id);
            }
        }

        for (int id : timedOutMessages) {
            PendingCall call = (PendingCall) map.remove(id);
            Log.e(getClass().getSimpleName(), "Timeout for message " + id +
                    "." + call.serviceName + "." + call.methodName);
        }

    }

    private void callMethodForResult(Intent intent, String service,
                                     String method) {
        CallMethodForResultRequest request =
                new CallMethodForResultRequest(this, intent, service, method);
        request.start();
    }

    private void callMethodForResultWithParameters(Intent intent,
                                                   String service,
                                                   String method,
                                                   JSONObject parameters) {
        CallMethodForResultWithParamsRequest request =
                new CallMethodForResultWithParamsRequest(
                        this, intent, service, method, parameters);
        request.start();
    }

    private void subscribeEvent(Intent intent, String service, String event) {
        SubscribeEventRequest request = new SubscribeEventRequest(
                this, intent, service, event);
        request.start();
    }

    private void unsubscribeEvent(Intent intent, String service, String event) {
        UnsubscribeEventRequest request = new UnsubscribeEventRequest(
                this, intent, service, event);
        request.start();
    }

    /**
     * Publishes a status in which every core module reads "OFF", nested as {"status": {...}}; it
     * updates GlobalStatus and, when an event receiver is installed, sends it as service
     * "smartcore", event "coreModulesStatus" with result code -1.
     */
    private void reportCoreStatus() {
        JSONObject status = null;
        JSONObject modules = null;
        boolean error = false;

        try {
            modules = new JSONObject();
            modules.put("liveStatus", "OFF");
            modules.put("recordStatus", "OFF");
            modules.put("forwardStatus", "OFF");
            modules.put("intercomTxStatus", "OFF");
            modules.put("intercomRxStatus", "OFF");
            modules.put("connectionStatus", "OFF");
            modules.put("coreStatus", "OFF");
            modules.put("calibrationStatus", "OFF");
        } catch (JSONException e) {
            e.printStackTrace();
            error = true;
        }

        // The error flag skips the later steps once any JSON put has failed, so a partial status
        // is never published.
        if (!error) {
            try {
                status = new JSONObject();
                status.put("status", modules);
            } catch (JSONException e) {
                e.printStackTrace();
                error = true;
            }
        }

        if (!error) {
            GlobalStatus.getInstance().updateStatus(status);
            if (eventReceiver != null) {
                String service = "smartcore";
                String event = CoreEvent.CORE_MODULE_STATUS.toString();

                // These are the keys ServiceEventReceiver reads back into its service, event and
                // object arguments.
                Bundle b = new Bundle();
                b.putString("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", service);
                b.putString("com.ralvevia.dmngappsdklibrary.intent.extra.EVENT", event);
                b.putString("com.ralvevia.dmngappsdklibrary.intent.extra.OBJECT", status.toString());
                eventReceiver.send(-1, b);
            }
        }
    }

    /**
     * Sends a JSON-RPC 2.0 message with type_rpc 4 and v_event set to service + "." + event, e.g.
     * "smartcore.statusChange", to port 4000 on the loopback address. Returns 0 on success, -2
     * when the JSON cannot be built and -1 when sending fails.
     */
    final Integer sendEventPacket(String service, String event) {
        Integer result = 0;
        DatagramPacket pkt;
        JSONObject eventRequest = null;

        try {
            eventRequest = new JSONObject();
            eventRequest.put("jsonrpc", "2.0");
            eventRequest.put("type_rpc", 4);
            eventRequest.put("v_event", service + "." + event);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -2;
            Log.e(getClass().getSimpleName(), "Could not set json object");
        }

        if (result == 0) {
            try {
                String requestStr = eventRequest.toString();
                // getBytes with no charset uses the platform default encoding.
                byte[] requestBytes = requestStr.getBytes();
                pkt = new DatagramPacket(requestBytes, requestBytes.length,
                        localAddress, 4000);
                // Precondition: onCreate must already have set socket and localAddress, since both
                // start out null.
                socket.send(pkt);
            } catch (IOException e) {
                result = -1;
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), "Could not send packet");
            }
        }

        return result;
    }

    /**
     * Builds the foreground notification, titled with the app label; from API 26 it also creates
     * the low-importance "dmngcore" channel, and repeating that call with the same id does not add
     * a second channel.
     */
    private Notification.Builder createNotificationBuilder() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.ic_menu_camera)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()));
        // From API 26 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("dmngcore", "Core", NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("dmngcore");
        }
        return builder;
    }

    /**
     * Uses build on API 16 and above and falls back to the deprecated getNotification below it;
     * both come from the same builder.
     */
    private Notification createNotification() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                buildNotification() : buildLegacyNotification();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildNotification() {
        return createNotificationBuilder().build();
    }

    @SuppressWarnings("deprecation")
    private Notification buildLegacyNotification() {
        return createNotificationBuilder().getNotification();
    }

    public void startForegroundNotification() {
        // Id 11000 identifies this notification; stopForeground(true) in onDestroy removes it.
        startForeground(11000, createNotification());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent, because registerReceiver with a null
     * receiver only returns the last broadcast without registering anything. Charging or full
     * always gives 6; otherwise the level/scale fraction picks the code, e.g. level 45 of scale
     * 100 is 0.45, above 0.40, giving 2, while 0.07 gives 8 and 0.03 gives 9.
     */
    final void reportBatteryLevel() {
        Intent batteryCheck = registerReceiver(
                null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryCheck.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        int code = (int) batteryCheck.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int max = (int) batteryCheck.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        float batteryPct = code / (float) max;

        int value;

        if (isCharging) {
            value = 6;
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            value = 5;
        } else if (batteryPct > 0.80) {
            value = 4;
        } else if (batteryPct > 0.60) {
            value = 3;
        } else if (batteryPct > 0.40) {
            value = 2;
        } else if (batteryPct > 0.20) {
            value = 1;
        } else if (batteryPct > 0.10) {
            value = 0;
        } else if (batteryPct > 0.05) {
            value = 8;
        } else if (batteryPct > 0.0) {
            value = 9;
        } else {
            value = 0;
        }

        statusReporter.setBatteryLevel(value);
    }

    /**
     * Rates the used share of external storage, where a higher code means more room: 64 GB total
     * with 8 GB free is 0.875 used, above 0.80, giving 2. A total of zero makes 0/0 NaN, every
     * comparison false, and the result 6.
     */
    final void reportStorageUsage() {
        File file = Environment.getExternalStorageDirectory();

        long freeBytes = file.getUsableSpace();
        long totalBytes = file.getTotalSpace();
        long usageBytes = totalBytes - freeBytes;

        float usage = (float) usageBytes / totalBytes;

        int value;

        if (usage > 0.95) {
            value = 1;
        } else if (usage > 0.80) {
            value = 2;
        } else if (usage > 0.60) {
            value = 3;
        } else if (usage > 0.40) {
            value = 4;
        } else if (usage > 0.20) {
            value = 5;
        } else {
            value = 6;
        }

        statusReporter.setMassStorageSdLevel(value);
    }

    /**
     * Prefers the Wi-Fi MAC address and falls back to DeviceUuid when the manager or connection
     * info is missing or the address is null, empty or the listed fixed value.
     */
    final String resolveDeviceId() {
        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
        String result = null;

        if (wm != null) {
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo != null) {
                result = wifiInfo.getMacAddress();
            }
        }

        if (result == null || result.equals("") ||
                result.equals("02:00:00:00:00:00")) {
            result = DeviceUuid.getUuid(getApplicationContext());
        }

        Log.d(getClass().getSimpleName(), "uuid=" + result);

        return result;
    }

    final String getNativeLibraryDir() {
        return getApplicationInfo().nativeLibraryDir;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (debugLogging) Log.d(getClass().getSimpleName(), "OnCreate Called");

        statusReporter = new AppInfoReporter(this);

        // Socket setup comes first; if it throws, the service stops itself and returns before any
        // receiver is registered or coreSdk is created.
        try {
            localAddress = InetAddress.getByName("127.0.0.1");
            socket = new DatagramSocket();
            // A receive on this socket gives up after 500 ms instead of blocking indefinitely.
            socket.setSoTimeout(500);
            socket.setReceiveBufferSize(4 * 1024 * 1024);
            workerThread = new SocketReceiverThread(this);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
            return;
        }

        // From here on debugLogging is false, so the debug checks later in onCreate never log, and
        // those in onDestroy log only after a failed socket setup.
        debugLogging = false;

        TelephonyManager tManager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);

        String network = networkGeneration(tManager.getNetworkType());

        statusReporter.setCellularInfo(network, false);

        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            statusReporter.setVersion(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        powerReceiver = new ActionReceiver(this);
        registerReceiver(powerReceiver, batteryFilter);

        mediaReceiver = new MediaMountReceiver(this);

        IntentFilter sdFilter = new IntentFilter();
        sdFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        sdFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        sdFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        sdFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        sdFilter.addDataScheme("file");

        registerReceiver(mediaReceiver, sdFilter);

        // The path in SECONDARY_STORAGE is reported as 1 only on API 19 and above, where
        // Environment.getStorageState(File) exists, and only when it reads MEDIA_MOUNTED; every
        // other case reports 0.
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");

        if (secondaryStorage != null) {
            File sdCard = new File(secondaryStorage);

            int state = 0;

            if (Build.VERSION.SDK_INT > 18) {
                String mediaState =
                        Environment.getStorageState(sdCard);
                if (debugLogging)
                    Log.d(getClass().getSimpleName(), "*********Ext SDcard " +
                            "state=" + mediaState);
                if (mediaState.equals(Environment.MEDIA_MOUNTED)) {
                    state = 1;
                }

                statusReporter.setMassStorageUsb(state, false);
            } else {
                statusReporter.setMassStorageUsb(state, false);
            }

        } else {
            statusReporter.setMassStorageUsb(0, false);
        }

        deviceId = AbusServiceHelper.getApplicationDirectoryPath();

        TelephonyManager tm = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        telephonyMonitor = new CallStateListener(this, tm);

        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // coreSdk is assigned only after all three receivers are registered, so onDestroy treats a
        // non-null coreSdk as the sign that it may unregister them.
        coreSdk = new DMNGAppCoreSdk();
        new InitialStatusThread(this).start();

        if (debugLogging) Log.d(getClass().getSimpleName(), "Service created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (debugLogging) Log.d(getClass().getSimpleName(), "onDestroy Called");

        // Teardown order: the SDK closes first, then the worker thread is interrupted and joined
        // so it has ended before the socket closes.
        if (coreSdk != null) coreSdk.close();

        if (workerThread != null) {
            workerThread.interrupt();
            try {
                workerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        workerThread = null;
        active = false;
        if (socket != null) socket.close();

        stopForeground(true);

        // Guarded by coreSdk because a failed onCreate returns before registering, and
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        if (coreSdk != null) {
            unregisterReceiver(connectivityReceiver);
            unregisterReceiver(powerReceiver);
            unregisterReceiver(mediaReceiver);
        }

        // Must run before eventReceiver is cleared below, otherwise the final all-OFF status would
        // not reach the client.
        reportCoreStatus();

        eventReceiver = null;

        // Killing the process ends this and every other component in it, so it comes after all
        // cleanup.
        if (killOnDestroy) {
            Process.killProcess(Process.myPid());
        }

        if (debugLogging) Log.d(getClass().getSimpleName(), "Service destroyed");
    }

    /**
     * Dispatches on the intent action; a null intent, null action or unknown action does nothing.
     * For the parameter variants, if PARAMETERS fails to parse as a JSON object, the JSONException
     * is printed and the call is dropped.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                String service;
                String method;
                String event;
                String jsonString;
                JSONObject json = null;

                if (action.equals("com.ralvevia.dmngappsdklibrary.intent.action.CALL_METHOD")) {
                    method = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD");
                    service = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE");
                    callMethod(intent, service, method);
                } else if (action.equals("com.ralvevia.dmngappsdklibrary.intent.action.CALL_METHOD_WITH_PARAMETERS")) {
                    method = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD");
                    jsonString = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.PARAMETERS");
                    try {
                        json = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json != null) {
                        service = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE");
                        callMethodWithParameters(intent, service, method, json);
                    }
                } else if (action.equals("com.ralvevia.dmngappsdklibrary.intent.action.CALL_METHOD_FOR_RESULT")) {
                    method = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD");
                    service = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE");
                    callMethodForResult(intent, service, method);
                } else if (action.equals("com.ralvevia.dmngappsdklibrary.intent.action.CALL_METHOD_FOR_RESULT_WITH_PARAMETERS")) {
                    method = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD");
                    jsonString = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.PARAMETERS");
                    try {
                        json = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json != null) {
                        service = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE");
                        callMethodForResultWithParameters(intent, service, method, json);
                    }
                } else if (action.equals("com.ralvevia.dmngappsdklibrary.intent.action.SUBSCRIBE_EVENT")) {
                    service = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE");
                    event = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.EVENT");
                    subscribeEvent(intent, service, event);
                } else if (action.equals("com.ralvevia.dmngappsdklibrary.intent.action.UNSUBSCRIBE_EVENT")) {
                    service = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE");
                    event = intent.getStringExtra("com.ralvevia.dmngappsdklibrary.intent.extra.EVENT");
                    unsubscribeEvent(intent, service, event);
                } else if (action.equals("com.ralvevia.dmngappsdklibrary.intent.action.UNSUBSCRIBE_ALL_CLIENTS")) {
                    unsubscribeAllClients(intent);
                }
            }
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated just to deliver a
        // null intent.
        return START_NOT_STICKY;
    }

}
