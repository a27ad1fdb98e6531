package com.ralvevia.dmngapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevia.dmngapp.Awc;
import com.ralvevia.dmngapp.Start;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.activities.OnStop;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.host.Phone;
import com.ralvevia.host.SharedFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Recording on the record screen: start, confirmed stop, rename and review; the storage rules. */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DMNGAppSdk sdk = DMNGAppSdk.getInstance();
    private Intent next;
    private ActivityController<Main> controller;
    private Main main;
    private RecordFragment record;

    @Before
    public void startWithAProfileInRecordMode() throws Exception {
        Phone.setUp();
        File profile = Awc.write(new File(app.getCacheDir(), "s.awc"), "CONFIG_SIGNING_KEY_PLACEHOLDER",
                Awc.profile("Server", "127.0.0.1", 7900, "CAM_1"));
        app.getSharedPreferences("appData", Context.MODE_PRIVATE).edit().putString("previewMode", "RECORD").commit();
        next = Start.launch(new Intent(Intent.ACTION_VIEW, SharedFiles.share(profile)));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Phone.tearDown();
    }

    @Test
    public void aRecordIsWrittenRenamedAndReviewed() {
        open();
        tap(record.binding.recordImageView);
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.RECORDING, 5000));
        Phone.await(() -> false, 1500);
        tap(record.binding.stopImageView);
        Phone.await(() -> false, 500);
        assertEquals(SessionState.RECORDING, sdk.getState());
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        tap(record.binding.stopImageView);
        assertTrue(Phone.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000));

        ShadowActivity.IntentForResult review = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OnStop.class.getName(), review.intent.getComponent().getClassName());
        assertEquals(3, review.requestCode);
        File video = new File(review.intent.getStringExtra("filePath"));
        assertEquals(new File(SdkInfo.getServerAddress()), video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("CAM_1_\\d{4}(_\\d\\d){5}\\.mp4"));
        assertTrue(video.length() > 0);
        assertFalse(new File(SdkInfo.getServerAddress(), "sampleRecord.mp4.mp4").exists());
        ActivityController<OnStop> onStop = Robolectric.buildActivity(OnStop.class, review.intent).setup();
        assertTrue(texts(onStop.get().getWindow().getDecorView()).contains(video.getName().replace(".mp4", "")));
        onStop.pause().stop().destroy();
        Phone.await(() -> false, 2500); // the stop confirmation lapses (3 s) before the app is left
    }

    @Test
    public void aStartWithTooLittleSpaceIsRefused() {
        open();
        disk(99);
        tap(record.binding.recordImageView);
        Phone.await(() -> false, 1000);
        assertEquals(SessionState.PREVIEW_STARTED, sdk.getState());
        assertTrue(texts(main.getWindow().getDecorView()).contains("Not enough space available to record"));
        assertFalse(new File(SdkInfo.getServerAddress(), "sampleRecord.mp4.mp4").exists());
    }

    @Test
    public void theStorageButtonShowsTheRecordingTimeLeft() {
        disk(120);
        open();
        View storage = record.binding.storageAlertRelativeLayout;
        assertTrue(Phone.await(storage::isShown, 3000));
        assertTrue(storage.performClick());
        Phone.await(() -> false, 300);
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Storage almost full"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("00:0\\d:\\d\\d")));
    }

    /** The phone's disk reports only this many MiB free. */
    private static void disk(int freeMib) {
        File disk = Environment.getExternalStorageDirectory().getParentFile();
        ShadowStatFs.registerStats(disk, 1 << 20, freeMib * 256, freeMib * 256);
    }

    private void open() {
        controller = Robolectric.buildActivity(Main.class, next).setup();
        main = controller.get();
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.PREVIEW_STARTED, 15000));
        record = main.getRecordFragment();
        assertTrue(Phone.await(() -> record.binding.recordImageView.isShown(), 3000));
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        if (v.isShown() && v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return l;
    }
}
