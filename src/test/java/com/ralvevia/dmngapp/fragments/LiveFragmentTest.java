package com.ralvevia.dmngapp.fragments;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.dmngcore.ReceivingServer;
import com.ralvevia.host.Phone;
import com.ralvevia.host.PhoneCamera;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land") // Main is a landscape screen
public class LiveFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DMNGAppSdk sdk;
    private final File received = new File(app.getCacheDir(), "received");
    private ServerSocket server;
    private ActivityController<Main> controller;
    private Main main;
    private final Set<String> seen = new HashSet<>();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        sdk = DMNGAppSdk.getInstance();
        server = ReceivingServer.serve(0, received);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        server.close();
        Phone.tearDown();
    }

    /** Starts the app on a profile for 127.0.0.1:port and returns Main's live screen once its preview runs. */
    private LiveFragment open(int port) throws Exception {
        controller = main(start(port));
        main = controller.get();
        LiveFragment live = main.getLiveFragment();
        assertTrue(await(() -> PhoneCamera.opened != null && shadowOf(PhoneCamera.opened).isPreviewing() && live.binding.cameraSurfaceView.isShown(), 10000));
        return live;
    }

    private boolean await(SessionState state) {
        return await(() -> sdk.getState() == state, 10000);
    }

    /** Phone.await, noting every snackbar message shown meanwhile. */
    private boolean await(BooleanSupplier done, long millis) {
        return Phone.await(() -> {
            View bar = main.findViewById(R.id.snackbarRelativeLayout);
            if (bar != null && bar.isShown()) seen.addAll(texts(bar, t -> ((TextView) t).length() > 0));
            return done.getAsBoolean();
        }, millis);
    }

    @Test
    public void goesLiveToTheServerAndStopsOnTheConfirmingPress() throws Exception {
        LiveFragment live = open(server.getLocalPort());
        assertTrue(await(SessionState.LIVE_READY));
        assertTrue(live.binding.playButton.isShown());

        tap(live.binding.playButton);
        assertTrue(await(SessionState.LIVING));
        File stream = new File(received, "live.stream");
        assertTrue(Phone.await(() -> stream.length() > 0, 5000));
        long before = stream.length();
        assertTrue(Phone.await(() -> stream.length() > before, 5000));
        assertTrue(await(() -> texts(live.binding.timeInfoLayout, View::isShown).stream().anyMatch(t -> t.matches("00:00:0[1-9]")), 3000));
        assertTrue(await(() -> live.binding.topEndNetworkText.getText().toString().matches("[1-9]\\d* kbps"), 3000));

        tap(live.binding.cameraToggleButton);
        Phone.await(() -> false, 300);
        assertEquals(SessionState.LIVING, sdk.getState());
        assertTrue(live.binding.startButtonText.isShown());
        tap(live.binding.startButtonText);
        assertTrue(await(SessionState.LIVE_READY));
        assertTrue(live.binding.playButton.isShown());
    }

    @Test
    public void liveThatRecordsAlongRefusesAMediaFolderItCannotMake() throws Exception {
        // The saved configuration records along with live, into a folder under a plain file.
        File plain = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DMNG");
        plain.getParentFile().mkdirs();
        assertTrue(plain.createNewFile());
        JSONObject conf = new JSONObject(new String(app.getAssets().open("appli.conf").readAllBytes(), "UTF-8"));
        conf.put("autoRecordEnabled", true).put("mediaPath", new File(plain, "clips").getAbsolutePath());
        Files.write(new File(app.getFilesDir(), "calib_appli.conf").toPath(), conf.toString().getBytes("UTF-8"));

        LiveFragment live = open(server.getLocalPort());
        assertTrue(await(SessionState.LIVE_READY));
        tap(live.binding.playButton);
        assertTrue(await(() -> seen.contains(app.getString(R.string.unableToStartLive)), 5000));
        assertEquals(SessionState.LIVE_READY, sdk.getState());
    }

    @Test
    public void aStopPressLapsesWithoutTheSecondOne() throws Exception {
        LiveFragment live = open(server.getLocalPort());
        assertTrue(await(SessionState.LIVE_READY));
        tap(live.binding.playButton);
        assertTrue(await(SessionState.LIVING));
        tap(live.binding.cameraToggleButton);
        assertTrue(Phone.await(() -> live.binding.startButtonText.isShown(), 1000));
        assertTrue(Phone.await(() -> !live.binding.startButtonText.isShown(), 6000));
        tap(live.binding.cameraToggleButton);
        Phone.await(() -> false, 500);
        assertEquals(SessionState.LIVING, sdk.getState());
    }

    @Test
    public void disconnectCancelsTheConnectionBeingMade() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            LiveFragment live = open(silent.getLocalPort());
            assertTrue(await(SessionState.CONNECTING));
            assertTrue(live.binding.retryText.isShown());
            tap(live.binding.retryText);
            assertTrue(await(SessionState.PREVIEW_STARTED));
            Phone.await(() -> false, 1500);
            assertEquals(SessionState.PREVIEW_STARTED, sdk.getState());
        }
    }

    @Test
    public void aRefusedConnectionShowsItsError() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        open(closed.getLocalPort());
        // The error shows while retries are left; the extra retries each PREVIEW_STARTED report
        // arms may use them up first, leaving the closing "unable to connect" alone.
        String failed = app.getString(R.string.awappsdk_receiver_connection_failed), unable = app.getString(R.string.unableToConnect);
        assertTrue(await(() -> seen.stream().anyMatch(m -> m.startsWith(failed) || m.equals(unable)), 10000));
        seen.stream().filter(m -> m.startsWith(failed)).forEach(m -> assertTrue(m, m.contains("Connection refused")));
        assertEquals(SessionState.PREVIEW_STARTED, sdk.getState());
    }

    @Test
    public void aFailingServerIsTriedAtMostThreeTimes() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        try (ServerSocket hangingUp = new ServerSocket(0)) {
            new Thread(() -> {
                try {
                    while (true) {
                        hangingUp.accept().close();
                        tries.incrementAndGet();
                    }
                } catch (IOException ended) {
                }
            }).start();
            open(hangingUp.getLocalPort());
            assertTrue(await(() -> tries.get() > 0, 10000));
            await(() -> false, 3000);
            int tried = tries.get();
            assertTrue(String.valueOf(tried), tried <= 3);
            await(() -> false, 2000);
            assertEquals(tried, tries.get());
            assertEquals(SessionState.PREVIEW_STARTED, sdk.getState());
        }
    }

    @Test
    public void swipeTakesASnapshot() throws Exception {
        LiveFragment live = open(server.getLocalPort());
        assertTrue(await(SessionState.LIVE_READY));
        View button = live.binding.playButton;
        int h = live.binding.actionContainer.getHeight();
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 60, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 5, -h - 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 5, -h - 10, 0));

        assertTrue(await(() -> seen.contains(app.getString(R.string.snapshotSavedSuccessfully)), 10000));
        File[] shots = new File(SdkInfo.getMediaPath()).listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, shots.length);
        String name = shots[0].getName();
        assertTrue(name, name.matches("CAM_1_\\d{4}(_\\d\\d){5}\\.jpg"));
        Date taken = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).parse(name.substring(6, 25));
        assertTrue(Math.abs(taken.getTime() - System.currentTimeMillis()) < 60000);
        byte[] jpeg = Files.readAllBytes(shots[0].toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void tapFocusesAndMetersThere() throws Exception {
        LiveFragment live = open(server.getLocalPort());
        View surface = live.binding.cameraSurfaceView;
        touch(surface, surface.getWidth() / 4f, surface.getHeight() / 2f);

        Camera.Parameters p = PhoneCamera.opened.getParameters();
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, p.getFocusMode());
        Rect focus = p.getFocusAreas().get(0).rect;
        assertEquals(-500, focus.centerX());
        assertEquals(0, focus.centerY());
        assertEquals(100, p.getMeteringAreas().get(0).rect.width()); // the area set on the pointer
        assertTrue(live.binding.focusRectImage.isShown());
    }

    @Test
    public void longPressLeavesTheFocusToCamera1sOwnModes() throws Exception {
        LiveFragment live = open(server.getLocalPort());
        View surface = live.binding.cameraSurfaceView;
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        Phone.await(() -> false, 1000);
        surface.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));

        Camera.Parameters p = PhoneCamera.opened.getParameters();
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, p.getFocusMode());
        assertNull(p.getFocusAreas());
        assertFalse(live.binding.liveFocusSeekBarRelativeLayoutLandscape.isShown());
    }

    @Test
    public void pinchZoomsTheCamera() throws Exception {
        LiveFragment live = open(server.getLocalPort());
        View surface = live.binding.cameraSurfaceView;
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        surface.dispatchTouchEvent(twoFingers(t, 300, 200, 200));
        surface.dispatchTouchEvent(twoFingers(t, 300, 200, 400));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300, 200, 0));

        Camera.Parameters p = PhoneCamera.opened.getParameters();
        assertEquals(200, (int) p.getZoomRatios().get(p.getZoom()));
        assertEquals(33, main.getSettingsFragment().binding.zoomSeekBar.getProgress());
    }

    private static MotionEvent twoFingers(long t, float x, float y, float span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].x = x + (i == 0 ? -span : span) / 2;
            coords[i].y = y;
        }
        return MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
