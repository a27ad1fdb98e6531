package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.Start;
import com.ralvevia.dmngapp.utils.CustomSnackbar;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.Orientation;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.dmngcore.ReceivingServer;
import com.ralvevia.host.Phone;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The camera screen and its drawer: live and record modes, the NORMAL/PRO switch, the other screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land") // Main is a landscape screen
public class MainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket server;
    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void startTheApp() throws Exception {
        Phone.setUp();
        server = ReceivingServer.serve(0, new File(app.getCacheDir(), "received"));
        open(start(server.getLocalPort()), SessionState.LIVE_READY);
    }

    /** Brings up Main after the start, which settles in the state (live: connected, record: preview). */
    private void open(Intent next, SessionState settled) {
        controller = main(next);
        main = controller.get();
        assertTrue(Phone.await(() -> DMNGAppSdk.getInstance().getState() == settled, 10000));
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        server.close();
        Phone.tearDown();
    }

    /** Opens the drawer with its button and taps the item showing the text. */
    private void choose(int text) {
        main.mainBinding.drawerButton.performClick();
        View item = find(main.findViewById(R.id.mainRelativeLayout), showing(main.getString(text)));
        assertTrue(item.isShown());
        click(item, 200);
    }

    @Test
    public void drawerSwitchesBetweenLiveAndRecord() {
        assertNotNull(main.getLiveFragment());
        choose(R.string.record);
        assertNotNull(main.getRecordFragment());
        assertNull(main.getLiveFragment());
        choose(R.string.live);
        assertNotNull(main.getLiveFragment());
        assertNull(main.getRecordFragment());
    }

    @Test
    public void proSwitchAndRecordModeAreKeptForTheNextStart() {
        choose(R.string.record);
        choose(R.string.normal);
        assertNotNull(find(main.findViewById(R.id.mainRelativeLayout), showing(main.getString(R.string.pro))));
        controller.pause();
        SharedPreferences prefs = app.getSharedPreferences("appData", Context.MODE_PRIVATE);
        assertEquals("PRO", prefs.getString("settingsMode", null));
        assertEquals("RECORD", prefs.getString("previewMode", null));

        controller.stop().destroy();
        Phone.tearDown();
        open(Start.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), SessionState.PREVIEW_STARTED);
        assertNotNull(main.getRecordFragment());
        assertNotNull(find(main.findViewById(R.id.mainRelativeLayout), showing(main.getString(R.string.pro))));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        choose(R.string.files);
        assertEquals(Forward.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        choose(R.string.settings);
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        choose(R.string.about);
        assertEquals(About.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        choose(R.string.connections);
        Intent connections = shadowOf(main).getNextStartedActivity();
        assertEquals(Connections.class.getName(), connections.getComponent().getClassName());
        assertEquals("Main", connections.getStringExtra("previousActivity"));
    }

    @Test
    public void aMessageForAnotherScreenShowsThereWhileMainHoldsOne() {
        main.showMessage("one", 0, null);
        assertTrue(Phone.await(() -> CustomSnackbar.getInstance().isShown(), 5000));
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(other);
        other.setContentView(root);
        CustomSnackbar.getInstance().show(other, root, "two", null, 0L, Orientation.ORIENTATION_LANDSCAPE);
        assertTrue(Phone.await(() -> texts(root, View::isShown).contains("two"), 5000));
    }

    @Test
    public void backIsIgnoredWhileLive() {
        ArrayList<View> play = new ArrayList<>();
        assertTrue(Phone.await(() -> {
            main.getWindow().getDecorView().findViewsWithText(play, main.getString(R.string.live), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !play.isEmpty();
        }, 5000));
        tap(play.get(0));
        assertTrue(Phone.await(() -> DMNGAppSdk.getInstance().getState() == SessionState.LIVING, 10000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }
}
