package com.ralvevia.dmngapp.fragments;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.Screen;
import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.host.Phone;
import com.ralvevia.host.PhoneCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/** The camera settings panel over the record preview (PRO mode), applied to the phone's camera. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DMNGAppSdk sdk = DMNGAppSdk.getInstance();
    private ActivityController<Main> controller;
    private Main main;
    private SettingsFragment settings;

    @Before
    public void openTheRecordScreenInProMode() throws Exception {
        Phone.setUp();
        app.getSharedPreferences("appData", Context.MODE_PRIVATE).edit()
                .putString("previewMode", "RECORD").putString("settingsMode", "PRO").commit();
        controller = main(start(7900));
        main = controller.get();
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.PREVIEW_STARTED, 15000));
        settings = main.getSettingsFragment();
        assertTrue(Phone.await(() -> main.getRecordFragment().binding.recordImageView.isShown(), 3000));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Phone.tearDown();
    }

    @Test
    public void switchCameraGoesToTheFrontAndBack() {
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, facing());
        click(panel(), "Switch camera");
        assertTrue(Phone.await(() -> facing() == Camera.CameraInfo.CAMERA_FACING_FRONT && previewing(), 5000));
        assertFalse(settings.binding.micToggle.isShown());
        Phone.await(() -> false, 600);
        click(panel(), "Switch camera");
        assertTrue(Phone.await(() -> facing() == Camera.CameraInfo.CAMERA_FACING_BACK && previewing(), 5000));
        assertTrue(find(panel(), "Flash").isShown());
    }

    @Test
    public void whiteBalanceIsChosenInItsPanel() {
        click(panel(), "White balance");
        assertTrue(Phone.await(() -> find(panel(), "Daylight") != null, 3000));
        click(panel(), "Daylight");
        assertEquals(Camera.Parameters.WHITE_BALANCE_DAYLIGHT, parameters().getWhiteBalance());
        assertEquals(R.drawable.ic_wb_sunny, shadowOf(((ImageView) find(panel(), "White balance")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void exposureIsSetAndLocked() {
        click(panel(), "Exposure");
        assertTrue(Phone.await(() -> find(panel(), "Increase") != null, 3000));
        CompoundButton lock = (CompoundButton) find(settings.ebinding.e(), "Auto");
        assertTrue(lock.isEnabled());
        assertFalse(lock.isChecked());
        assertFalse(parameters().getAutoExposureLock());
        click(panel(), "Increase");
        assertEquals(1, parameters().getExposureCompensation());
        assertEquals("+1", label(settings.ebinding.e()));
        SeekBar bar = (SeekBar) Screen.find(settings.ebinding.e(), v -> v.isShown() && v.getClass() == SeekBar.class);
        assertTrue(bar.isEnabled());
        bar.setProgress(bar.getMax());
        Phone.await(() -> false, 200);
        assertEquals(parameters().getMaxExposureCompensation(), parameters().getExposureCompensation());
        assertEquals("+" + parameters().getMaxExposureCompensation(), label(settings.ebinding.e()));
        Screen.click(lock, 200);
        assertTrue(parameters().getAutoExposureLock());
        assertFalse(bar.isEnabled());
    }

    @Test
    public void isoAndFlashAreAppliedAndShown() {
        click(panel(), "ISO");
        assertTrue(Phone.await(() -> find(panel(), "400") != null, 3000));
        click(panel(), "400");
        assertEquals("400", parameters().get("iso"));
        assertTrue(find(panel(), "ISO").isShown());
        assertEquals("400", label(find(panel(), "ISO")));
        click(panel(), "Flash");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parameters().getFlashMode());
        assertTrue(((CompoundButton) find(panel(), "Flash")).isChecked());
        click(panel(), "Flash");
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, parameters().getFlashMode());
    }

    @Test
    public void theCameraCannotBeSwitchedWhileRecording() {
        tap(main.getRecordFragment().binding.recordImageView);
        assertTrue(Phone.await(() -> sdk.getState() == SessionState.RECORDING, 5000));
        assertNull(find(panel(), "Switch camera"));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, facing());
    }

    private View panel() {
        return settings.binding.e();
    }

    private static Camera.Parameters parameters() {
        return PhoneCamera.opened.getParameters();
    }

    private static int facing() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(ShadowCamera.getLastOpenedCameraId(), info);
        return info.facing;
    }

    private static boolean previewing() {
        return shadowOf(PhoneCamera.opened).isPreviewing();
    }

    /** The first shown text of a view group: a panel's value label. */
    private static String label(View v) {
        return texts(v, t -> !(t instanceof CompoundButton) && t.isShown()).get(0);
    }

    private static void click(View root, String label) {
        Screen.click(find(root, label), 200);
    }

    /** The shown view with this text or description. */
    private static View find(View root, String label) {
        return Screen.find(root, described(label).or(showing(label)).and(View::isShown));
    }
}
