package com.ralvevia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import com.ralvevia.dmngcore.Core;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * The emulated phone under the host (tests and the start runner, never the app): a back and a
 * front camera (Camera1 info and the camera features, Camera2 ids at the LEGACY level so the SDK
 * picks CameraController1), a battery, its storage, a microphone delivering audio in real time,
 * and the services run by HostContextImpl.
 */
public final class Phone {
    private Phone() {
    }

    // The app's process-wide state, gone with the process: the next run starts the app in a new
    // process, as Android does once the app ended its process (CoreService.onDestroy does).
    private static final String[][] PROCESS_STATE = {
            {"com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk", "instance"},
            {"com.ralvevia.dmngappsdklibrary.core.AbusServiceHelper", "instance", "applicationDirectoryPath"},
            {"com.ralvevia.dmngappsdklibrary.core.CoreService", "statusReporter", "eventReceiver", "methodReceiver"},
            {"com.ralvevia.dmngappsdklibrary.config.GlobalStatus", "instance"},
            {"com.ralvevia.dmngappsdklibrary.config.MessageInfo", "instance"},
            {"com.ralvevia.dmngappsdklibrary.config.ObjectConfiguration", "instance"},
            {"com.ralvevia.dmngappsdklibrary.config.StreamOptions", "instance"},
            {"com.ralvevia.dmngappsdklibrary.config.LiveProfileConfig", "instance"},
            {"com.ralvevia.dmngappsdklibrary.config.StoreProfileConfig", "instance"},
            {"com.ralvevia.dmngappsdklibrary.hardware.CalibrationManager", "activity", "cameraControllers"},
            {"com.ralvevia.dmngappsdklibrary.toolbox.DeviceUuid", "cachedUuid"},
            {"com.ralvevia.dmngapp.utils.CustomSnackbar", "instance", "anchorView"},
            {"com.ralvevia.dmngapp.utils.NetworkStatus", "appContext"},
            {"com.ralvevia.dmngapp.data.NetworkStateController", "instance"},
            {"com.ralvevia.dmngapp.data.QueueController", "instance", "realm"},
            {"com.ralvevia.dmngapp.data.CrashReportController", "instance", "realm"},
            {"com.ralvevia.dmngapp.data.ActivityExceptionHandler", "defaultHandler"}};
    // Android's handler of uncaught exceptions, which the app chains to (the JVM has none).
    private static final Thread.UncaughtExceptionHandler PLATFORM_HANDLER = (t, e) -> {
        System.err.print("FATAL EXCEPTION: " + t.getName() + " ");
        e.printStackTrace();
    };

    public static void setUp() {
        HostContextImpl.stopAll();
        Thread.setDefaultUncaughtExceptionHandler(PLATFORM_HANDLER);
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String f : new String[] {PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FRONT,
                PackageManager.FEATURE_CAMERA_ANY, PackageManager.FEATURE_CAMERA_AUTOFOCUS,
                PackageManager.FEATURE_MICROPHONE}) {
            pm.setSystemFeature(f, true);
        }
        PhoneCamera.opened = null;
        CameraManager cameras = app.getSystemService(CameraManager.class);
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
            shadowOf(c).set(CameraCharacteristics.LENS_FACING, id == 0
                    ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);
            shadowOf(cameras).addCamera(String.valueOf(id), c);
        }
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The phone's disk (app data and shared storage) reports the room of the host disk under it.
        File storage = Environment.getExternalStorageDirectory().getParentFile();
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (storage.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (storage.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        // Silence, delivered at the pace of 44.1 kHz mono 16-bit, the format the SDK records in.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / 88200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** Stops what a run left behind, as the end of the app's process does: its services, the core and the process-wide state. */
    public static void tearDown() {
        HostContextImpl.stopAll();
        Core.close();
        for (String[] f : PROCESS_STATE) {
            for (int i = 1; i < f.length; i++) {
                try {
                    ReflectionHelpers.setStaticField(Class.forName(f[0]), f[i], null);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // The store's copy of its files in memory goes too; the files stay.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(io.realm.u.class, "stored")).clear();
    }

    /** Lets the main looper run, its clock following real time, until done holds or time is up. */
    public static boolean await(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return true;
    }
}
