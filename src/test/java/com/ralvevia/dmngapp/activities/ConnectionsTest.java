package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.ralvevia.dmngapp.Awc;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.Start;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.host.Phone;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Connections: the configuration's server profiles listed, one selected and connected. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Phone.setUp();
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void connectMakesTheSelectedProfileActiveAndOpensMain() throws Exception {
        Connections c = open(start(Awc.profile("Studio", "127.0.0.1", 7900, "CAM_1"),
                Awc.profile("Field", "127.0.0.1", 7901, "CAM_2")));
        assertEquals(2, c.adapter.a());
        assertNotNull(row(c, "Studio"));
        tapRow(c, "Field");
        tap(c, R.string.connect);
        assertTrue(Phone.await(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        String id = idOf("Field");
        assertEquals(id, conf().getString("serverProfileID"));
        assertEquals("CAM_2", conf().getJSONObject("device").getString("Identifier"));
        assertEquals(id, SdkInfo.getServerProfileID());
        assertEquals("CAM_2", SdkInfo.getDeviceIdentifier());
    }

    @Test
    public void connectFromMainFinishesWithTheResult() throws Exception {
        Intent main = start(Awc.profile("Studio", "127.0.0.1", 7900, "CAM_1"));
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        Connections c = open(new Intent(app, Connections.class).putExtra("previousActivity", "Main"));
        tapRow(c, "Studio");
        tap(c, R.string.connect);
        assertTrue(Phone.await(c::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(0, shadowOf(c).getResultIntent().getIntExtra("actionNeededType", -1));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(idOf("Studio"), conf().getString("serverProfileID"));
    }

    @Test
    public void profileWithoutIdentifierIsRefusedAndOffersTheEdit() throws Exception {
        // a configuration left by an earlier install, holding a profile without device identifier
        JSONObject stored = new JSONObject(IOUtils.toString(app.getAssets().open("appli.conf"), StandardCharsets.UTF_8));
        stored.getJSONObject("serverProfile").put("old", new JSONObject().put("id", "old").put("name", "Old")
                .put("serverType", 0).put("ipAddress", "127.0.0.1").put("channelProfileID", "1").put("atpPort", 7900)
                .put("username", "reporter").put("password", "secret_1").put("aesKeyEnabled", false).put("aesKey", "")
                .put("deviceIdentifier", ""));
        FileUtils.writeStringToFile(new File(app.getFilesDir(), "calib_appli.conf"), stored.toString(), StandardCharsets.UTF_8);
        Connections c = open(Start.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        String active = conf().getString("serverProfileID");
        tapRow(c, "Old");
        tap(c, R.string.connect);
        Phone.await(() -> false, 500);
        assertNotNull(text(c.getWindow().getDecorView(), c.getString(R.string.deviceIdentifierUndefined)));
        assertEquals(active, conf().getString("serverProfileID"));
        tap(c, R.string.edit); // the snackbar's action
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(AddConnection.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("connectionActivityType", -1));
        assertEquals("old", edit.getStringExtra("id"));
    }

    // ---- shared by the screens' tests

    /** Opens Connections on intent and waits for its list. */
    static Connections open(Intent intent) {
        Connections c = opened(Robolectric.buildActivity(Connections.class, intent)).setup().get();
        Phone.await(() -> c.adapter.a() > 0, 10000);
        return c;
    }

    static JSONObject conf() {
        try {
            return new JSONObject(FileUtils.readFileToString(
                    new File(RuntimeEnvironment.getApplication().getFilesDir(), "calib_appli.conf"), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The id under which the configuration keeps the profile named name (null if none). */
    static String idOf(String name) throws Exception {
        JSONObject s = conf().getJSONObject("serverProfile");
        for (Iterator<String> it = s.keys(); it.hasNext(); ) {
            String k = it.next();
            if (name.equals(s.getJSONObject(k).optString("name"))) return k;
        }
        return null;
    }

    /** The shown row of the profile named name, once the list shows it (null if it does not). */
    static View row(Connections c, String name) {
        ViewGroup items = (ViewGroup) c.binding.connectionsRecyclerView.getChildAt(0);
        View[] row = new View[1];
        Phone.await(() -> {
            for (int i = 0; i < items.getChildCount(); i++) {
                if (text(items.getChildAt(i), name) != null) return (row[0] = items.getChildAt(i)) != null;
            }
            return false;
        }, 2000);
        return row[0];
    }

    /** Taps a row's toggle, as a user selects the row. */
    static void tapRow(Connections c, String name) {
        views(row(c, name), ToggleButton.class).get(0).performClick();
        Phone.await(() -> false, 300);
    }
}
