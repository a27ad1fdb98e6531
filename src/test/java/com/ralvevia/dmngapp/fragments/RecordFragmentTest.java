package com.ralvevia.dmngapp.fragments;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.activities.OnStop;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.host.Phone;

import java.io.File;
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
        app.getSharedPreferences("appData", Context.MODE_PRIVATE).edit().putString("previewMode", "RECORD").commit();
        next = start(7900);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Phone.tearDown();
    }

    @Test
    public void aRecordIsWrittenRenamedAndReviewed() {
        disk(400);
        open();
        View storage = record.binding.storageAlertRelativeLayout;
        tap(record.binding.recordImageView);
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.RECORDING, 5000));
        assertFalse(storage.isShown());
        assertTrue(Phone.await(() -> texts(record.binding.timeInfoLinearLayout, View::isShown).stream().anyMatch(t -> t.matches("00:00:0[1-9]")), 3000));
        disk(60);
        assertTrue(Phone.await(storage::isShown, 3000));
        tap(record.binding.stopImageView);
        Phone.await(() -> false, 500);
        assertEquals(SessionState.RECORDING, sdk.getState());
        assertTrue(texts(main.getWindow().getDecorView(), View::isShown).contains(app.getString(R.string.tapAgainToStop)));
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        tap(record.binding.stopImageView);
        assertTrue(Phone.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000));

        ShadowActivity.IntentForResult review = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OnStop.class.getName(), review.intent.getComponent().getClassName());
        assertEquals(3, review.requestCode);
        File video = new File(review.intent.getStringExtra("filePath"));
        assertEquals(new File(SdkInfo.getMediaPath()), video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("CAM_1_\\d{4}(_\\d\\d){5}\\.mp4"));
        assertTrue(video.length() > 0);
        assertFalse(new File(SdkInfo.getMediaPath(), "sampleRecord.mp4").exists());
        ActivityController<OnStop> onStop = Robolectric.buildActivity(OnStop.class, review.intent).setup();
        assertTrue(texts(onStop.get().getWindow().getDecorView(), View::isShown).contains(video.getName().replace(".mp4", "")));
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
        assertTrue(texts(main.getWindow().getDecorView(), View::isShown).contains("Not enough space available to record"));
        assertFalse(new File(SdkInfo.getMediaPath(), "sampleRecord.mp4").exists());
    }

    @Test
    public void theStorageButtonShowsTheRecordingTimeLeft() {
        disk(120);
        open();
        View storage = record.binding.storageAlertRelativeLayout;
        assertTrue(Phone.await(storage::isShown, 3000));
        assertTrue(storage.performClick());
        Phone.await(() -> false, 300);
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View::isShown);
        assertTrue(shown.toString(), shown.contains("Storage almost full"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("00:0\\d:\\d\\d")));
    }

    /** The phone's disk reports only this many MiB free. */
    private static void disk(int freeMib) {
        File disk = Environment.getExternalStorageDirectory().getParentFile();
        ShadowStatFs.registerStats(disk, 1 << 20, freeMib * 256, freeMib * 256);
    }

    private void open() {
        controller = main(next);
        main = controller.get();
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.PREVIEW_STARTED, 15000));
        record = main.getRecordFragment();
        assertTrue(Phone.await(() -> record.binding.recordImageView.isShown(), 3000));
    }
}
