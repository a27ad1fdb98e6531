package com.ralvevia.dmngapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvevia.dmngapp.activities.Main;
import com.ralvevia.dmngapp.data.CrashReportController;
import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.host.Phone;
import com.ralvevia.host.SharedFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The screens' tests' steps: the start up to Main, finding and tapping views as a user does, ending the screens opened. */
public final class Screen {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screen() {
    }

    /** Launches the app on a profile file holding the profiles; returns the next screen's intent. */
    @SafeVarargs
    public static Intent start(Map<String, Object>... profiles) throws Exception {
        File f = Awc.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "s.awc"),
                "CONFIG_SIGNING_KEY_PLACEHOLDER", profiles);
        return Start.launch(new Intent(Intent.ACTION_VIEW, SharedFiles.share(f)));
    }

    /** Launches the app on a profile file for a server at 127.0.0.1:port. */
    public static Intent start(int port) throws Exception {
        return start(Awc.profile("Server", "127.0.0.1", port, "CAM_1"));
    }

    /** Brings up Main, the screen the start led to. */
    public static ActivityController<Main> main(Intent next) {
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Main.class, next).setup();
    }

    /** Starts the app on a profile file for a server at 127.0.0.1:7900 and returns Main, resumed. */
    public static ActivityController<Main> startMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new process: no store is left open on an earlier test's files.
        QueueController.getInstance(app).close();
        CrashReportController.getInstance(app).close();
        Phone.setUp();
        ActivityController<Main> main = main(start(7900));
        Phone.await(() -> false, 500);
        return main;
    }

    /** Opens Main's drawer, taps the item, and brings up the screen it starts as Android does. */
    public static <T extends Activity> ActivityController<T> fromDrawer(ActivityController<Main> main, String item, Class<T> type) {
        main.get().findViewById(R.id.drawerButtonImageView).performClick();
        click(text(main.get(), item));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Phone.await(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        main.pause();
        ActivityController<T> shown = Robolectric.buildActivity(type, intent).setup();
        main.stop();
        Phone.await(() -> false, 300);
        return shown;
    }

    /** Notes an activity the test opened, for close(). */
    public static <T extends ActivityController<?>> T opened(T controller) {
        OPENED.add(controller);
        return controller;
    }

    /** Ends the activities the test opened, as Android does when the app is left, and stops the phone. */
    public static void close() {
        for (int i = OPENED.size() - 1; i >= 0; i--) { // the top screen first
            if (!OPENED.get(i).get().isDestroyed()) OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
        Phone.tearDown();
    }

    /** The views under root that pass the test, root first, then depth first. */
    public static List<View> all(View root, Predicate<View> test) {
        List<View> out = new ArrayList<>();
        if (test.test(root)) out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) root).getChildAt(i), test));
        }
        return out;
    }

    /** The first view under root that passes the test, or null. */
    public static View find(View root, Predicate<View> test) {
        return all(root, test).stream().findFirst().orElse(null);
    }

    public static <T> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (View v : all(root, type::isInstance)) out.add(type.cast(v));
        return out;
    }

    /** The texts of the TextViews under root that pass the test. */
    public static List<String> texts(View root, Predicate<View> test) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, t -> t instanceof TextView && test.test(t))) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** A TextView showing text. */
    public static Predicate<View> showing(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** A view described as text. */
    public static Predicate<View> described(String text) {
        return v -> text.equals(String.valueOf(v.getContentDescription()));
    }

    /** The first shown TextView under root showing text, or null. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, showing(text).and(View::isShown));
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    public static boolean shown(Activity activity, String text) {
        return text(activity, text) != null;
    }

    public static boolean shown(Dialog dialog, String text) {
        return dialog.isShowing() && text(dialog.getWindow().getDecorView(), text) != null;
    }

    public static void click(View view) {
        click(view, 100);
    }

    /** Taps the view as a finger would (the nearest view around it that takes clicks takes it), then lets the app run settle ms. */
    public static void click(View view, long settle) {
        assertNotNull(view);
        View v = view;
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton)) v = (View) v.getParent();
        assertTrue(v.isShown());
        v.performClick();
        if (settle > 0) Phone.await(() -> false, settle);
    }

    /** Taps the last shown text res of the activity (a snackbar's action lies over the screen). */
    public static void tap(Activity activity, int res) {
        List<View> found = all(activity.getWindow().getDecorView(), showing(activity.getString(res)).and(View::isShown));
        click(found.get(found.size() - 1));
    }

    /** A short press of a finger at the view's (x, y). */
    public static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void tap(View v) {
        touch(v, 5, 5);
    }
}
