package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static com.ralvevia.dmngapp.activities.ConnectionsTest.conf;
import static com.ralvevia.dmngapp.activities.ConnectionsTest.idOf;
import static com.ralvevia.dmngapp.activities.ConnectionsTest.row;
import static com.ralvevia.dmngapp.activities.ConnectionsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevia.dmngapp.Awc;
import com.ralvevia.dmngapp.R;
import com.ralvevia.host.Phone;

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

/** AddConnection, started from Connections: a profile added, edited, deleted; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddConnectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Connections> list;
    private Connections c;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        list = opened(Robolectric.buildActivity(Connections.class, start(
                Awc.profile("Studio", "127.0.0.1", 7900, "CAM_1"), Awc.profile("Field", "127.0.0.1", 7901, "CAM_2"))));
        c = list.setup().get();
        assertNotNull(row(c, "Field"));
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void savedProfileIsListedAndStored() throws Exception {
        AddConnection a = form(R.string.addConnection);
        type(a, R.string.name, "Outside");
        type(a, R.string.deviceIdentifier, "CAM_3");
        type(a, R.string.serverAddress, "127.0.0.1");
        type(a, R.string.username, "reporter");
        type(a, R.string.password, "secret_3");
        tap(a, R.string.save);
        back(a, 0);
        assertNotNull(row(c, "Outside"));
        JSONObject p = conf().getJSONObject("serverProfile").getJSONObject(idOf("Outside"));
        assertEquals("127.0.0.1", p.getString("ipAddress"));
        assertEquals(7900, p.getInt("atpPort"));
        assertEquals("CAM_3", p.getString("deviceIdentifier"));
        assertEquals("reporter", p.getString("username"));
        assertEquals("secret_3", p.getString("password"));
    }

    @Test
    public void editChangesTheProfile() throws Exception {
        String id = idOf("Field");
        tapRow(c, "Field");
        AddConnection a = form(R.string.edit);
        assertEquals("Field", field(a, R.string.name).getText().toString());
        type(a, R.string.name, "Field B");
        tap(a, R.string.advancedSettings);
        type(a, R.string.atpPort, "7905");
        tap(a, R.string.save);
        back(a, 1);
        assertNotNull(row(c, "Field B"));
        assertNull(row(c, "Field"));
        JSONObject p = conf().getJSONObject("serverProfile").getJSONObject(id);
        assertEquals("Field B", p.getString("name"));
        assertEquals(7905, p.getInt("atpPort"));
    }

    @Test
    public void deleteRemovesTheProfileAfterTheConfirmation() throws Exception {
        String id = idOf("Field");
        tapRow(c, "Field");
        AddConnection a = form(R.string.edit);
        find(a.getWindow().getDecorView(), described(a.getString(R.string.delete))).performClick();
        assertTrue(conf().getJSONObject("serverProfile").has(id)); // nothing removed before the confirmation
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (Button b : views(dialog, Button.class)) {
            if (a.getString(R.string.delete).contentEquals(b.getText())) b.performClick();
        }
        back(a, 2);
        assertNull(row(c, "Field"));
        assertNotNull(row(c, "Studio"));
        assertFalse(conf().getJSONObject("serverProfile").has(id));
    }

    @Test
    public void emptyNameShowsItsErrorAndSavesNothing() throws Exception {
        String before = conf().getJSONObject("serverProfile").toString();
        AddConnection a = form(R.string.addConnection);
        type(a, R.string.deviceIdentifier, "CAM_3");
        type(a, R.string.serverAddress, "127.0.0.1");
        type(a, R.string.username, "reporter");
        type(a, R.string.password, "secret_3");
        tap(a, R.string.save);
        Phone.await(a::isFinishing, 1000);
        assertEquals(a.getString(R.string.required), error(a, R.string.name));
        assertNull(error(a, R.string.deviceIdentifier));
        assertFalse(a.isFinishing());
        assertEquals(before, conf().getJSONObject("serverProfile").toString());
    }

    @Test
    public void eachBadFieldShowsItsError() throws Exception {
        AddConnection a = form(R.string.addConnection);
        type(a, R.string.name, "Out/side");
        type(a, R.string.deviceIdentifier, "CAM 3");
        type(a, R.string.serverAddress, "127..1");
        type(a, R.string.username, "rep");
        type(a, R.string.password, "secret 3");
        tap(a, R.string.advancedSettings);
        type(a, R.string.atpPort, "70000");
        tap(a, R.string.aesEncryption);
        type(a, R.string.aesKey, "abc");
        tap(a, R.string.save);
        assertEquals(a.getString(R.string.canNotContainSpecialCharacters), error(a, R.string.name));
        assertEquals(a.getString(R.string.canNotContainSpaceOrSpecialCharacters), error(a, R.string.deviceIdentifier));
        assertEquals(a.getString(R.string.invalidIpAddress), error(a, R.string.serverAddress));
        assertEquals(a.getString(R.string.usernameShouldContainXCharacters), error(a, R.string.username));
        assertEquals(a.getString(R.string.restrictedToAlphanumericCharactersAndUnderscores), error(a, R.string.password));
        assertEquals(a.getString(R.string.portShouldBeFrom0To65535), error(a, R.string.atpPort));
        assertEquals(a.getString(R.string.aesKeyShouldContainXCharacters), error(a, R.string.aesKey));
        type(a, R.string.name, "Outside"); // a mended field loses its error on the next save
        tap(a, R.string.save);
        assertNull(error(a, R.string.name));
        assertFalse(a.isFinishing());
    }

    private ActivityController<AddConnection> form;

    /** Taps the Connections button res and opens the form it starts, as Android does. */
    private AddConnection form(int res) {
        tap(c, res);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddConnection.class.getName(), intent.getComponent().getClassName());
        list.pause();
        form = opened(Robolectric.buildActivity(AddConnection.class, intent)).setup();
        list.stop();
        return form.get();
    }

    /** Waits for the form to close with action, and hands its result back to Connections. */
    private void back(AddConnection a, int action) {
        assertTrue(Phone.await(a::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(action, shadowOf(a).getResultIntent().getIntExtra("connectionActionType", -1));
        form.pause();
        shadowOf(c).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        list.restart().resume();
        form.stop().destroy();
    }

    private static EditText field(Activity a, int hint) {
        for (EditText e : views(a.getWindow().getDecorView(), EditText.class)) {
            if (a.getString(hint).contentEquals(e.getHint())) return e;
        }
        throw new AssertionError("no field " + a.getString(hint));
    }

    private static void type(Activity a, int hint, String text) {
        field(a, hint).setText(text);
    }

    /** The error shown under the field (null if none). */
    private static String error(Activity a, int hint) {
        for (TextView t : views((ViewGroup) field(a, hint).getParent(), TextView.class)) {
            if (!(t instanceof EditText) && t.isShown()) return t.getText().toString();
        }
        return null;
    }
}
