package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static com.ralvevia.dmngapp.activities.ConnectionsTest.conf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ralvevia.dmngapp.Awc;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.host.Phone;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from Main's drawer: the choices written to the configuration and reloaded. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DMNGAppSdk sdk = DMNGAppSdk.getInstance();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        Intent main = start(Awc.profile("Studio", "127.0.0.1", 7900, "CAM_1"));
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void choicesAreWrittenReloadedOnLeavingAndShownAgain() throws Exception {
        ActivityController<Settings> controller = open();
        Settings s = controller.get();
        List<Spinner> spinners = views(s.getWindow().getDecorView(), Spinner.class);
        List<SeekBar> bars = views(s.getWindow().getDecorView(), SeekBar.class);
        spinners.get(0).setSelection(1); // frame rate
        settle();
        spinners.get(1).setSelection(0); // store resolution
        settle();
        seek(bars.get(0), 0.9f); // delay
        settle();
        seek(bars.get(1), 0.25f); // video bitrate cap
        settle();
        views(s.getWindow().getDecorView(), CompoundButton.class).get(0).performClick(); // bonding
        settle();
        JSONObject conf = conf();
        assertEquals("25,0", conf.getJSONObject("video").getString("standard"));
        assertEquals("240p", conf.getJSONObject("storeProfile").getJSONObject("default").getString("videoResolution"));
        assertEquals(17000, conf.getJSONObject("liveProfile").getJSONObject("default").getInt("delay"));
        assertEquals(500, conf.getJSONObject("liveProfile").getJSONObject("default").getInt("videoBitrateControl"));
        assertTrue(conf.getBoolean("bondingModeEnabled"));
        s.onBackPressed();
        assertTrue(Phone.await(s::isFinishing, 5000));
        assertEquals(17000, SdkInfo.getDelay());
        assertEquals("25,0", SdkInfo.getVideoStandard());
        controller.pause().stop().destroy();

        Settings again = open().get();
        View root = again.getWindow().getDecorView();
        assertEquals("25,0", views(root, Spinner.class).get(0).getSelectedItem());
        assertEquals("240p", views(root, Spinner.class).get(1).getSelectedItem());
        assertNotNull(text(root, again.getString(R.string.x_sec, "17")));
        assertNotNull(text(root, again.getString(R.string.x_kbps, 500)));
        assertTrue(views(root, CompoundButton.class).get(0).isChecked());
        assertNotNull(text(root, again.getString(R.string.bondingModeEnabled)));
    }

    @Test
    public void upClosesOnlyOnceTheReloadCompletes() {
        Settings s = open().get();
        views(s.findViewById(R.id.toolbar), ImageButton.class).get(0).performClick();
        assertFalse(s.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Phone.await(s::isFinishing, 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens Settings with the intent Main's drawer starts it with. */
    private ActivityController<Settings> open() {
        ActivityController<Settings> c = opened(Robolectric.buildActivity(Settings.class, new Intent(app, Settings.class))).setup();
        settle();
        return c;
    }

    /** Lets a choice reach the core: the user's next choice comes once the SDK is STARTED again. */
    private void settle() {
        Phone.await(() -> false, 200);
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.STARTED, 5000));
    }

    /** A tap on the seek bar at the given fraction of its width. */
    private static void seek(View v, float at) {
        touch(v, v.getWidth() * at, 1);
    }
}
