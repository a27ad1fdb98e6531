package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevia.dmngapp.Screen;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngcore.ReceivingServer;
import com.ralvevia.host.Phone;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The review screen of a just-recorded video: save under a new name, delete, forward. */
@RunWith(RobolectricTestRunner.class)
public class OnStopTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final byte[] content = new byte[300000];
    private ServerSocket server;
    private File received;
    private File video;
    private ActivityController<OnStop> controller;
    private OnStop onStop;

    @Before
    public void openTheReviewOfARecord() throws Exception {
        Phone.setUp();
        received = new File(app.getCacheDir(), "received");
        server = ReceivingServer.serve(0, received);
        start(server.getLocalPort());
        video = new File(SdkInfo.getMediaPath(), "CAM_1_2024_05_17_10_30_00.mp4");
        video.getParentFile().mkdirs();
        new Random(7).nextBytes(content);
        Files.write(video.toPath(), content);
        controller = Robolectric.buildActivity(OnStop.class,
                new Intent(app, OnStop.class).putExtra("filePath", video.getAbsolutePath())).setup();
        onStop = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        server.close();
        Phone.tearDown();
    }

    @Test
    public void saveRenamesTheFile() throws Exception {
        assertEquals("CAM_1_2024_05_17_10_30_00", onStop.binding.fileNameEdit.getText().toString());
        onStop.binding.fileNameEdit.setText("interview");
        click(onStop, "Save");
        File renamed = new File(video.getParentFile(), "interview.mp4");
        assertFalse(video.exists());
        assertArrayEquals(content, Files.readAllBytes(renamed.toPath()));
        assertResult("videoSavedSuccessfully");
    }

    @Test
    public void deleteAfterTheConfirmation() {
        click(onStop, "Delete");
        assertTrue(video.exists());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete", 0);
        assertFalse(video.exists());
        assertResult("videoDeletedSuccessfully");
    }

    @Test
    public void forwardSendsTheFileToTheServer() throws Exception {
        click(onStop, "Forward");
        File arrived = new File(received, video.getName());
        assertTrue(Phone.await(() -> onStop.isFinishing(), 30000));
        assertArrayEquals(content, Files.readAllBytes(arrived.toPath()));
        assertResult("videoForwardedSuccessfully");
    }

    @Test
    public void badNamesAreRefusedAndTheFileKept() throws Exception {
        Files.write(new File(video.getParentFile(), "taken.mp4").toPath(), new byte[1]);
        String[][] cases = {{"  ", "Required"}, {"a:b", "Some characters are not allowed"},
                {"taken", "A file with this name already exists"}};
        for (String[] c : cases) {
            onStop.binding.fileNameEdit.setText(c[0]);
            click(onStop, "Save");
            ViewGroup field = onStop.binding.fileNameLayout;
            assertEquals(c[1], ((TextView) field.getChildAt(field.getChildCount() - 1)).getText().toString());
            assertTrue(video.exists());
            assertFalse(onStop.isFinishing());
        }
    }

    @Test
    public void aFileGoneMeanwhileIsReportedOnReturn() {
        controller.pause();
        assertTrue(video.delete());
        controller.resume();
        assertEquals("The file no longer exists", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> ((TextView) v).length() > 0).get(0));
        onStop.onBackPressed();
        assertFalse(onStop.isFinishing());
    }

    private void assertResult(String result) {
        assertTrue(onStop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onStop).getResultCode());
        assertEquals(result, shadowOf(onStop).getResultIntent().getStringExtra("onStopActionResult"));
    }

    /** Taps the view of root described as or showing label, then lets the app run settle ms. */
    private static void click(View root, String label, long settle) {
        Screen.click(find(root, described(label).or(showing(label))), settle);
    }

    private static void click(Activity activity, String label) {
        click(activity.getWindow().getDecorView(), label, 300);
    }
}
