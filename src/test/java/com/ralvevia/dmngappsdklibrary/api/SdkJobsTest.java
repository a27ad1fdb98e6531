package com.ralvevia.dmngappsdklibrary.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.LocationManager;

import com.ralvevia.dmngappsdklibrary.config.ObjectConfiguration;
import com.ralvevia.dmngcore.ReceivingServer;
import com.ralvevia.host.Phone;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's jobs, each driven through DMNGAppSdk against the stand-in core and receiving server. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<String> forwarded = new CopyOnWriteArrayList<>();
    private final SdkListener listener = new SdkListener() {
        public void onAddConfigServerResult(int res) { heard.add("added " + res); }
        public void onConnectionInfo(int wifi, int cell, String quality, JSONObject info) { }
        public void onSetConfigResult(int res, String item) { heard.add("set " + res + " " + item); }
        public void onGetConfigResult(int res, JSONObject values) { heard.add("got " + res + " " + values); }
        public void onRecordSpaceInfo(long size, int percent, String time) { }
        public void onTimeInfo(String id) { }
        public void onMessageInfo(String id, JSONObject params, String level) { heard.add(level + " " + id); }
        public void onRemoveConfigServerResult(int res) { heard.add("removed " + res); }
        public void onReloadConfigResult(int res) { heard.add("reloaded " + res); }
        public void onStatusChanged() { }
    };
    private final ForwardListener forwardListener = (index, file, percent, status) ->
            forwarded.add(status == ForwardStatus.FORWARD_IN_PROGRESS ? "progress " + percent : status.name());
    private DMNGAppSdk sdk;
    private Activity activity;
    private File dir;
    private ServerSocket server;

    @Before
    public void initializeAndStart() {
        Phone.setUp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dir = new File(activity.getFilesDir(), "sdk");
        dir.mkdirs();
        sdk = DMNGAppSdk.getInstance();
        sdk.registerApplicationListener(listener);
        sdk.registerForwardListener(forwardListener);
        assertEquals(0, sdk.initialize(activity, dir));
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.INITIALIZED, 15000));
        assertEquals(0, sdk.startSdk());
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.STARTED, 10000));
    }

    @After
    public void destroy() throws Exception {
        sdk.destroy();
        Phone.await(() -> sdk.getState() == SessionState.IDLE, 5000);
        sdk.unregisterApplicationListener(listener);
        sdk.unregisterForwardListener(forwardListener);
        if (server != null) server.close();
        Phone.tearDown();
    }

    @Test
    public void initializeReachesStartedWithTheCalibratedFiles() {
        for (String f : new String[] {"calib_liveProfiles.conf", "calib_storeProfiles.conf", "calib_appli.conf"}) {
            assertTrue(f, new File(dir, f).isFile());
        }
        assertEquals("/mnt/sdcard/DMNG", ObjectConfiguration.getInstance().getMediaPath());
    }

    @Test
    public void addedServerIsSelectedAndReadBack() throws Exception {
        select("studio", 7900);
        assertEquals(0, sdk.getConfigItem("serverProfile.studio.atpPort"));
        assertTrue(Phone.await(() -> heard.contains("got 0 {\"serverProfile.studio.atpPort\":\"7900\"}"), 5000));
        assertEquals(0, sdk.getConfigItem("serverProfileID"));
        assertTrue(Phone.await(() -> heard.contains("got 0 {\"serverProfileID\":\"studio\"}"), 5000));
    }

    @Test
    public void connectToClosedPortReportsTheFailure() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        select("studio", closed.getLocalPort());
        assertEquals(0, sdk.connect());
        assertTrue(Phone.await(() -> heard.contains("ERROR awappsdk_receiver_connection_failed")
                && sdk.getState() == SessionState.STARTED, 10000));
    }

    @Test
    public void forwardedFileArrivesWhole() throws Exception {
        File inbox = new File(dir, "inbox");
        server = ReceivingServer.serve(0, inbox);
        select("studio", server.getLocalPort());
        sdk.connect();
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.CONNECTED, 10000));
        byte[] bytes = new byte[300000];
        new Random(7).nextBytes(bytes);
        File clip = new File(dir, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(bytes);
        }
        assertEquals(0, sdk.startForward(clip));
        assertTrue(Phone.await(() -> forwarded.contains("FORWARD_SUCCESS"), 10000));
        assertEquals("progress 0", forwarded.get(0));
        assertEquals("progress 100", forwarded.get(forwarded.size() - 2));
        assertArrayEquals(bytes, Files.readAllBytes(new File(inbox, "clip.mp4").toPath()));
    }

    @Test
    public void geolocationStartsAgainWhenEnabledAfterADisable() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = activity.getSystemService(LocationManager.class);
        for (boolean enabled : new boolean[] {true, false, true}) {
            heard.clear();
            assertEquals(0, sdk.setConfigItems(new JSONObject().put("geolocationEnabled", enabled)));
            assertTrue(Phone.await(() -> heard.contains("set 0 geolocationEnabled") && sdk.getState() == SessionState.STARTED, 5000));
            assertTrue(Phone.await(() -> shadowOf(locations).getLocationUpdateListeners().isEmpty() != enabled, 5000));
        }
    }

    // Adds a server profile on 127.0.0.1 and selects it.
    private void select(String id, int port) throws Exception {
        JSONObject profile = new JSONObject().put("serverType", 0).put("channelProfileID", "1")
                .put("ipAddress", "127.0.0.1").put("atpPort", port).put("username", "cam")
                .put("password", "secret").put("aesKeyEnabled", false).put("aesKey", "");
        assertEquals(0, sdk.addConfigServer(id, profile));
        assertTrue(Phone.await(() -> heard.contains("added 0") && sdk.getState() == SessionState.STARTED, 5000));
        assertEquals(0, sdk.setConfigItems(new JSONObject().put("serverProfileID", id)));
        assertTrue(Phone.await(() -> heard.contains("set 0 serverProfileID") && sdk.getState() == SessionState.STARTED, 5000));
    }
}
