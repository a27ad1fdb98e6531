package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ralvevia.dmngapp.Awc;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.Start;
import com.ralvevia.dmngapp.data.CrashReportController;
import com.ralvevia.dmngapp.models.KeyValueEntry;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.host.Phone;
import com.ralvevia.host.SharedFiles;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start-up and profile-import jobs, driven through the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {
    private static final String KEY = "CONFIG_SIGNING_KEY_PLACEHOLDER";
    private Application app;

    @Before
    public void setUp() {
        ShadowLog.stream = System.err;
        Phone.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Phone.tearDown();
    }

    @Test
    public void firstStartStoresLastCrashStartsSdkAndOpensConnections() throws Exception {
        for (int h = 9; h < 14; h++) {
            KeyValueEntry old = new KeyValueEntry();
            old.a(String.format("Mon Jan 01 %02d:00:00 UTC 2024", h));
            CrashReportController.getInstance(app).addCrashReport(old);
        }
        Files.write(new File(app.getFilesDir(), "dmng-app-crash-report.txt").toPath(),
                "Mon Jan 01 14:00:00 UTC 2024\nE/AndroidRuntime: FATAL EXCEPTION: main\n".getBytes(StandardCharsets.UTF_8));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class, launcher).setup();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions);
        Start.grant(splash);
        assertTrue(Phone.await(() -> shadowOf(app).peekNextStartedActivity() != null, 30000));
        Intent next = shadowOf(app).getNextStartedActivity();
        splash.pause().stop().destroy();

        assertEquals(Connections.class.getName(), next.getComponent().getClassName());
        assertEquals("Splashscreen", next.getStringExtra("previousActivity"));
        assertEquals(SessionState.STARTED, DMNGAppSdk.getInstance().getState());
        List<String> keys = new ArrayList<>();
        String newest = null;
        for (KeyValueEntry e : CrashReportController.getInstance(app).getCrashReports()) {
            keys.add(e.a());
            if (e.a().startsWith("Mon Jan 01 14")) newest = e.b();
        }
        keys.sort(null);
        assertEquals("[Mon Jan 01 10:00:00 UTC 2024, Mon Jan 01 11:00:00 UTC 2024, Mon Jan 01 12:00:00 UTC 2024, "
                + "Mon Jan 01 13:00:00 UTC 2024, Mon Jan 01 14:00:00 UTC 2024]", keys.toString());
        assertEquals("E/AndroidRuntime: FATAL EXCEPTION: main\n", newest);
        JSONObject conf = config();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DMNG").getPath(),
                conf.getString("mediaPath"));
        assertEquals("default", conf.getString("serverProfileID"));
    }

    @Test
    public void profileFileWithOneServerSelectsItAndOpensMain() throws Exception {
        File f = Awc.write(new File(app.getCacheDir(), "studio.awc"), KEY, Awc.profile("Studio", "127.0.0.1", 7900, "CAM_1"));
        Intent next = Start.launch(new Intent(Intent.ACTION_VIEW, SharedFiles.share(f)));

        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        JSONObject conf = config();
        JSONObject selected = conf.getJSONObject("serverProfile").getJSONObject(conf.getString("serverProfileID"));
        assertEquals("Studio 127.0.0.1 7900 CAM_1", selected.getString("name") + " " + selected.getString("ipAddress")
                + " " + selected.getInt("atpPort") + " " + selected.getString("deviceIdentifier"));
        assertEquals("CAM_1", conf.getJSONObject("device").getString("Identifier"));
    }

    @Test
    public void profileFileWithSeveralServersAddsTheValidOnesAndOpensConnections() throws Exception {
        Map<String, Object> badType = Awc.profile("Bad type", "127.0.0.1", 7903, "CAM_5");
        badType.put("serverType", "studio");
        File f = Awc.write(new File(app.getCacheDir(), "all.awc"), KEY, Awc.profile("Studio", "127.0.0.1", 7900, "CAM_1"),
                Awc.profile("Bad port", "127.0.0.1", 70000, "CAM_2"), Awc.profile("Field", "127.0.0.1", 7901, "CAM 3"),
                badType, Awc.profile("Truck", "127.0.0.1", 7902, "CAM_4"));
        Intent next = Start.launch(new Intent(Intent.ACTION_VIEW, SharedFiles.share(f)));

        assertEquals(Connections.class.getName(), next.getComponent().getClassName());
        JSONObject conf = config();
        assertEquals("[Studio, Truck]", names(conf.getJSONObject("serverProfile")).toString());
        assertEquals("default", conf.getString("serverProfileID"));
    }

    @Test
    public void fileWithAnotherExtensionShowsItsErrorAndCloses() throws Exception {
        File f = Awc.write(new File(app.getCacheDir(), "studio.txt"), KEY, Awc.profile("Studio", "127.0.0.1", 7900, "CAM_1"));
        assertRefused(f, R.string.invalidFileExtension);
    }

    @Test
    public void tokenSignedWithAnotherKeyShowsCorruptedFileAndCloses() throws Exception {
        File f = Awc.write(new File(app.getCacheDir(), "studio.awc"), "T1RIRVJfU0lHTklOR19LRVk=",
                Awc.profile("Studio", "127.0.0.1", 7900, "CAM_1"));
        assertRefused(f, R.string.corruptedFile);
    }

    @Test
    public void crashWritesTheReportFileAndIsHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class).create();
        RuntimeException crash = new RuntimeException("crash");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        long before = System.currentTimeMillis() / 1000 * 1000;
        thread.start();
        thread.join();
        splash.destroy();

        assertTrue(handedOn.contains(crash));
        List<String> lines = Files.readAllLines(new File(app.getFilesDir(), "dmng-app-crash-report.txt").toPath());
        Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(lines.get(0));
        assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
    }

    private void assertRefused(File f, int error) {
        ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class,
                new Intent(Intent.ACTION_VIEW, SharedFiles.share(f))).setup();
        Start.grant(splash);
        assertNotNull(find(splash.get().getWindow().getDecorView(), showing(app.getString(error))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(splash.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        assertEquals(SessionState.IDLE, DMNGAppSdk.getInstance().getState());
        assertFalse(new File(app.getFilesDir(), "calib_appli.conf").exists());
    }

    private JSONObject config() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(app.getFilesDir(), "calib_appli.conf").toPath()), StandardCharsets.UTF_8));
    }

    private static List<String> names(JSONObject profiles) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> i = profiles.keys(); i.hasNext(); ) {
            String name = profiles.optJSONObject(i.next()).optString("name");
            if (!name.isEmpty()) names.add(name);
        }
        names.sort(null);
        return names;
    }
}
