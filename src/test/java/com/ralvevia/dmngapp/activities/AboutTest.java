package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ralvevia.dmngapp.data.CrashReportController;
import com.ralvevia.dmngapp.models.KeyValueEntry;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.host.Phone;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The About screen from Main's drawer, after a start that found the file a crash left behind. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static final String EARLIER = "Mon Mar 03 08:00:00 UTC 2025";
    private static final String LAST = "Tue Mar 04 09:15:00 UTC 2025";
    private ActivityController<About> screen;
    private About about;

    @Before
    public void startAfterACrashAndOpenAbout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the crash capture wrote on the last crash, and a report stored by an earlier start.
        Files.write(new File(app.getFilesDir(), "dmng-app-crash-report.txt").toPath(),
                (LAST + "\nE AndroidRuntime: FATAL EXCEPTION: main\nE AndroidRuntime: java.lang.IllegalStateException\n").getBytes());
        CrashReportController.getInstance(app).close();
        KeyValueEntry earlier = new KeyValueEntry();
        earlier.a(EARLIER);
        earlier.b("E AndroidRuntime: java.lang.NullPointerException\n");
        CrashReportController.getInstance(app).addCrashReport(earlier);
        screen = fromDrawer(startMain(), "About", About.class);
        about = screen.get();
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        Phone.tearDown();
    }

    @Test
    public void showsTheAppVersionAndTheSdkVersionOnTheLogo() {
        assertTrue(shown(about, about.getString(com.ralvevia.dmngapp.R.string.about_legal_notice, "4.0.0-build7")));
        click(find(about.getWindow().getDecorView(), described(about.getString(com.ralvevia.dmngapp.R.string.app_name))));
        String sdkVersion = DMNGAppSdk.getInstance().getVersion();
        assertTrue(sdkVersion != null && !sdkVersion.isEmpty());
        assertTrue(shown(ShadowDialog.getLatestDialog(), sdkVersion));
    }

    @Test
    public void sendsTheStoredCrashReportsThroughAnEmailChooser() throws Exception {
        click(text(about, "Send crash reports"));
        ShadowActivity.IntentForResult started = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent mail = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[DMNG APP] Crash report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        List<String> attached = new ArrayList<>();
        for (Uri uri : mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class)) {
            attached.add(new String(Files.readAllBytes(new File(uri.getPath()).toPath())));
        }
        attached.sort(null);
        assertEquals(2, attached.size());
        assertTrue(attached.get(0).contains("Date: " + EARLIER) && attached.get(0).contains("NullPointerException"));
        assertTrue(attached.get(1).contains("Date: " + LAST) && attached.get(1).contains("FATAL EXCEPTION: main"));
        assertTrue(attached.get(1).contains("DMNG APP version: 4.0.0-build7"));
    }

    @Test
    public void withoutTheStoragePermissionItAsksForItAndSendsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(text(about, "Send crash reports"));
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(about).getLastRequestedPermission().requestedPermissions);
        for (Intent i; (i = shadowOf(about).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, i.getAction());
        }
    }
}
