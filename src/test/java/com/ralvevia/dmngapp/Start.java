package com.ralvevia.dmngapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevia.dmngapp.activities.Splashscreen;
import com.ralvevia.host.Phone;
import com.ralvevia.host.SharedFiles;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (host side only): runs the app from its launcher, grants the permissions as a user
 * would, lets it reach its next screen and prints that activity and its visible texts. With
 * -Dstart.open=FILE the app is started on FILE, as when a file is opened with it; with
 * -Dstart.profile=HOST:PORT on a profile file for that server. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Answers the activity's permission request as a user who allows everything would. */
    public static void grant(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return; // nothing asked (already granted): no dialog comes over the activity
        }
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        controller.resume();
    }

    /** Launches the app as its launcher does (or on a file), and returns the next screen's intent. */
    public static Intent launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class, intent).setup();
        grant(splash);
        Phone.await(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        if (splash.get().isFinishing()) {
            splash.pause().stop().destroy(); // as Android ends a finished activity
        }
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.err;
        Phone.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String open = System.getProperty("start.open");
        String profile = System.getProperty("start.profile");
        if (profile != null) {
            String[] server = profile.split(":");
            open = Awc.write(new File(app.getCacheDir(), "server.awc"), "CONFIG_SIGNING_KEY_PLACEHOLDER",
                    Awc.profile("Server", server[0], Integer.parseInt(server[1]), "CAMERA_1")).getPath();
        }
        if (open != null) {
            intent = new Intent(Intent.ACTION_VIEW, SharedFiles.share(new File(open)));
        }
        Intent next = launch(intent);
        if (next == null || next.getComponent() == null) {
            System.out.println("shown: Splashscreen");
        } else {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity shown = controller.get();
            Phone.await(() -> false, 2000);
            System.out.println("shown: " + type.getSimpleName());
            print(shown.getWindow().getDecorView());
            controller.pause().stop().destroy();
        }
        Phone.tearDown();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
