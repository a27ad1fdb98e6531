package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.Start;
import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.dmngcore.ReceivingServer;
import com.ralvevia.host.Phone;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The upload queue from the start: files queued as Forward queues them, sent by ForwardService
 * through the SDK and the core to the receiving server, over a link the test can hold so that a
 * file is still on its way while the user acts.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket server;
    private Link link;
    private File received;
    private Intent mainIntent;
    private ActivityController<Main> main;
    private ActivityController<Queue> queueController;
    private File one;
    private File two;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        received = new File(app.getCacheDir(), "received");
        server = ReceivingServer.serve(0, received);
        link = new Link(server.getLocalPort());
        mainIntent = start(link.socket.getLocalPort());
    }

    @After
    public void tearDown() throws Exception {
        if (queueController != null) queueController.pause().stop().destroy(); // the app closed, so the SDK keeps no screen
        if (main != null && !main.get().isDestroyed()) main.destroy();
        Phone.tearDown();
        link.socket.close();
        server.close();
    }

    /**
     * Main shown with the profile selected, then two files of the media folder queued as Forward
     * queues them; the first is larger than what the link buffers, so it stays on its way while
     * the link is held.
     */
    private void mainWithQueuedFiles() throws Exception {
        main = main(mainIntent);
        File media = new File(SdkInfo.getMediaPath());
        media.mkdirs();
        one = media(media, "clip_one.mp4", 16 << 20);
        two = media(media, "clip_two.mp4", 300_000);
        List<ForwardFile> queued = new ArrayList<>();
        queued.add(new ForwardFile(main.get(), one.getPath()));
        queued.add(new ForwardFile(main.get(), two.getPath()));
        QueueController.getInstance(main.get()).addFiles(queued);
    }

    private static File media(File folder, String name, int size) throws IOException {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File file = new File(folder, name);
        Files.write(file.toPath(), data);
        return file;
    }

    /** Opens the queue as Forward does, Main going to the background. */
    private Queue openQueue() {
        main.get().startActivityForResult(new Intent(main.get(), Queue.class), 2);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Queue.class.getName(), intent.getComponent().getClassName());
        main.pause();
        queueController = Robolectric.buildActivity(Queue.class, intent).setup();
        main.stop();
        return queueController.get();
    }

    /** Opens the queue with the link held and waits until the first file shows its progress on its way. */
    private Queue openQueueWhileSending() {
        link.held = true;
        Queue queue = openQueue();
        assertTrue(Phone.await(() -> progress(queue, one).matches("\\d+%"), 20000));
        return queue;
    }

    /** The app's process ends: Main closed, its services and the core stopped, its memory gone; the files dir stays. */
    private void stopApp() {
        main.pause().stop().destroy();
        Phone.tearDown();
    }

    /** The app started again from the launcher, up to Main. */
    private void startApp() {
        mainIntent = Start.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main = main(mainIntent);
    }

    /** Taps the button labelled with the string once it is shown. */
    private static void tap(Activity activity, int label) {
        String text = activity.getString(label);
        assertTrue("shown: " + text, Phone.await(() -> shown(activity, text), 5000));
        click(text(activity, text), 0);
    }

    /** The queue's row of the file, or null. */
    private static View row(Queue queue, File file) {
        View v = find(queue.binding.queueRecyclerView, showing(file.getName()));
        while (v != null && v.findViewById(R.id.forwardStateMainRelativeLayout) == null) v = (View) v.getParent();
        return v;
    }

    private boolean empty(Queue queue) {
        return row(queue, one) == null && row(queue, two) == null;
    }

    /** The progress the file's row shows ("" when none). */
    private static String progress(Queue queue, File file) {
        View row = row(queue, file);
        TextView text = row == null ? null : (TextView) find(row.findViewById(R.id.forwardStateMainRelativeLayout), v -> v instanceof TextView);
        return text != null && text.isShown() ? text.getText().toString() : "";
    }

    private List<String> queued() {
        List<String> names = new ArrayList<>();
        for (ForwardFile f : QueueController.getInstance(app).getFiles()) names.add(f.getFileName());
        return names;
    }

    private boolean arrived(File file) {
        return new File(received, file.getName()).exists();
    }

    private void assertReceived(File file) throws Exception {
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(received, file.getName()).toPath()));
    }

    /** Releases the link once the stop has reached the core. */
    private void releaseAfterStop() {
        assertTrue(Phone.await(() -> DMNGAppSdk.getInstance().getState() == SessionState.FORWARD_STOPPING, 5000));
        Phone.await(() -> false, 500);
        link.held = false;
    }

    private boolean sessionIdle() {
        return DMNGAppSdk.getInstance().getState() == SessionState.CONNECTED;
    }

    @Test
    public void sendsTheQueuedFilesOneByOne() throws Exception {
        mainWithQueuedFiles();
        Queue queue = openQueueWhileSending();
        assertEquals("", progress(queue, two));
        assertFalse(arrived(one) || arrived(two));
        link.held = false;
        assertTrue(Phone.await(() -> arrived(one), 20000));
        link.held = true;
        assertTrue(Phone.await(() -> row(queue, one) == null && progress(queue, two).matches("\\d+%"), 20000));
        assertFalse(arrived(two));
        link.held = false;
        assertTrue(Phone.await(() -> empty(queue), 20000));
        assertReceived(one);
        assertReceived(two);
        assertEquals(0, queued().size());
    }

    @Test
    public void stopsOneFileAndRestartsIt() throws Exception {
        mainWithQueuedFiles();
        Queue queue = openQueueWhileSending();
        row(queue, one).performClick();
        tap(queue, R.string.stop);
        releaseAfterStop();
        assertTrue(Phone.await(() -> arrived(two) && row(queue, two) == null, 20000));
        assertReceived(two);
        assertFalse(arrived(one));
        assertNotNull(row(queue, one));
        assertEquals(List.of(one.getName()), queued());
        tap(queue, R.string.restart);
        assertTrue(Phone.await(() -> empty(queue), 20000));
        assertReceived(one);
        assertEquals(0, queued().size());
    }

    @Test
    public void stopsAllAndRestartsAll() throws Exception {
        mainWithQueuedFiles();
        Queue queue = openQueueWhileSending();
        tap(queue, R.string.stopAll);
        releaseAfterStop();
        assertTrue(Phone.await(() -> sessionIdle() && shown(queue, queue.getString(R.string.restartAll)), 20000));
        Phone.await(() -> false, 600);
        assertFalse(arrived(one) || arrived(two));
        assertEquals(List.of(one.getName(), two.getName()), queued());
        assertNotNull(row(queue, two));
        tap(queue, R.string.restartAll);
        assertTrue(Phone.await(() -> empty(queue), 20000));
        assertReceived(one);
        assertReceived(two);
        assertEquals(0, queued().size());
    }

    @Test
    public void removesSelectedThenAll() throws Exception {
        mainWithQueuedFiles();
        Queue queue = openQueueWhileSending();
        row(queue, two).performClick();
        tap(queue, R.string.remove);
        assertTrue(Phone.await(() -> row(queue, two) == null, 5000));
        assertNotNull(row(queue, one));
        assertEquals(List.of(one.getName()), queued());
        tap(queue, R.string.removeAll);
        assertTrue(Phone.await(() -> empty(queue), 5000));
        releaseAfterStop();
        Phone.await(() -> false, 1000);
        assertTrue(sessionIdle());
        assertFalse(arrived(one) || arrived(two));
        assertEquals(0, queued().size());
    }

    @Test
    public void keepsTheQueueAcrossARestartOfTheApp() throws Exception {
        mainWithQueuedFiles();
        stopApp();
        startApp();
        link.held = true;
        Queue queue = openQueue();
        assertNotNull(row(queue, one));
        assertNotNull(row(queue, two));
        link.held = false;
        assertTrue(Phone.await(() -> empty(queue), 20000));
        assertReceived(one);
        assertReceived(two);
    }

    @Test
    public void noServerAddressShowsItsMessage() throws Exception {
        mainWithQueuedFiles();
        stopApp();
        JSONObject config = AppUtils.readAppliConfig(app);
        config.getJSONObject("serverProfile").getJSONObject(config.getString("serverProfileID")).remove("ipAddress");
        AppUtils.saveAppliConfig(app, config);
        startApp();
        Queue queue = openQueue();
        assertTrue(Phone.await(() -> shown(queue, queue.getString(R.string.ipAddressUndefined)), 5000));
        tap(queue, R.string.edit);
        assertEquals(Connections.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(row(queue, one) != null && row(queue, two) != null);
        assertFalse(arrived(one) || arrived(two));
    }

    @Test
    public void noNetworkShowsItsMessage() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        mainWithQueuedFiles();
        Queue queue = openQueue();
        assertTrue(Phone.await(() -> shown(queue, queue.getString(R.string.no_network_connection)), 5000));
        tap(queue, R.string.settings);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(row(queue, one) != null && row(queue, two) != null);
        assertFalse(arrived(one) || arrived(two));
    }

    /** The network between the phone and the server: relays each connection; while held, nothing goes up to the server. */
    private static final class Link {
        final ServerSocket socket = new ServerSocket(0);
        volatile boolean held;

        Link(int serverPort) throws IOException {
            new Thread(() -> {
                while (!socket.isClosed()) {
                    try {
                        Socket phone = socket.accept();
                        Socket far = new Socket("127.0.0.1", serverPort);
                        relay(far, phone, false);
                        relay(phone, far, true);
                    } catch (IOException e) {
                        // closed at the end of the test
                    }
                }
            }).start();
        }

        private void relay(Socket from, Socket to, boolean up) {
            new Thread(() -> {
                byte[] b = new byte[65536];
                try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                    for (int n = 0; n >= 0; n = in.read(b)) {
                        out.write(b, 0, n);
                        while (up && held) Thread.sleep(5);
                    }
                } catch (IOException | InterruptedException e) {
                    // the other side closed
                }
                try {
                    from.close();
                    to.close();
                } catch (IOException e) {
                    // already closed
                }
            }).start();
        }
    }
}
