package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.data.QueueController;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.host.Phone;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Browsing the media folder and queueing its files, from Main's drawer with a profile selected. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {
    private File media;
    private ActivityController<Forward> screen;
    private Forward forward;

    @Before
    public void openFilesFromTheDrawer() throws Exception {
        ActivityController<Main> main = startMain();
        media = new File(SdkInfo.getMediaPath());
        write(media, "clip.mp4", 5000);
        write(media, "photo.jpg", 3000); // the newest file, listed first
        write(new File(media, "trip"), "notes.txt", 10);
        screen = fromDrawer(main, "Files", Forward.class);
        forward = screen.get();
        assertTrue(Phone.await(() -> names().contains("clip.mp4"), 5000));
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        Phone.tearDown();
    }

    @Test
    public void listsTheMediaFolderWithFoldersFirstAndFileDetails() {
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DMNG"), media);
        assertEquals(List.of("trip", "photo.jpg", "clip.mp4"), names());
        assertTrue(shown(forward, "Parent folder"));
        assertTrue(shown(forward, "5.0 kB") && shown(forward, "3.0 kB"));
        assertTrue(forward.binding.recyclerView.isShown());
        click(text(forward, "trip"));
        assertTrue(Phone.await(() -> names().equals(List.of("notes.txt")), 5000));
        click(text(forward, "Parent folder"));
        assertTrue(Phone.await(() -> names().size() == 3, 5000));
    }

    @Test
    public void listsLargeFoldersInPagesOfTwenty() throws Exception {
        for (int i = 0; i < 25; i++) {
            write(media, String.format("f%02d.txt", i), 10);
        }
        click(text(forward, "trip"));
        click(text(forward, "Parent folder"));
        assertTrue(Phone.await(() -> names().contains("f06.txt"), 5000));
        assertEquals(20, names().size());
        View list = forward.binding.recyclerView;
        list.scrollTo(0, ((ViewGroup) list).getChildAt(0).getHeight());
        assertTrue(Phone.await(() -> names().contains("clip.mp4"), 5000));
        assertEquals(28, names().size());
        assertEquals(List.of("trip", "f24.txt", "f23.txt"), names().subList(0, 3));
        assertEquals(List.of("photo.jpg", "clip.mp4"), names().subList(26, 28));
    }

    @Test
    public void renamesASelectedFileThroughTheRenameDialog() {
        click(text(forward, "photo.jpg"));
        assertTrue(sheetOpen());
        click(text(forward, "Rename"));
        EditText name = dialogView(EditText.class);
        assertEquals("photo", name.getText().toString());
        name.setText("beach");
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rename"));
        Phone.await(() -> false, 300);
        assertFalse(new File(media, "photo.jpg").exists());
        assertTrue(new File(media, "beach.jpg").isFile());
        assertTrue(names().contains("beach.jpg"));
        assertTrue(shown(forward, "File renamed"));
    }

    @Test
    public void renameRefusesAnEmptyATakenOrAForbiddenName() throws Exception {
        click(text(forward, "photo.jpg"));
        click(text(forward, "Rename"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialogView(EditText.class);
        write(media, "unlisted.jpg", 10); // on disk, not in the loaded rows
        String[][] cases = {{" ", "required"}, {"photo", "fileNameAlreadyExists"}, {"unlisted", "fileNameAlreadyExists"}, {"a:b", "someCharactersAreNotAllowed"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            click(text(dialog.getWindow().getDecorView(), "Rename"));
            assertTrue(c[0], dialog.isShowing());
            assertTrue(c[1], shown(dialog, forward.getString(resource(c[1]))));
        }
        assertTrue(new File(media, "photo.jpg").isFile());
        assertEquals(10, new File(media, "unlisted.jpg").length());
    }

    @Test
    public void deletesASelectedFileAfterTheConfirmation() {
        click(text(forward, "trip"));
        Phone.await(() -> names().equals(List.of("notes.txt")), 5000);
        click(text(forward, "notes.txt"));
        click(text(forward, "Delete"));
        assertTrue(shown(ShadowDialog.getLatestDialog(), "Delete this file?"));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        Phone.await(() -> false, 300);
        assertFalse(new File(media, "trip/notes.txt").exists());
        assertEquals(List.of(), names());
        assertTrue(shown(forward, "File deleted"));
    }

    @Test
    public void theMediaFolderItselfRefusesDeletion() {
        click(text(forward, "clip.mp4"));
        click(text(forward, "Delete"));
        assertTrue(shown(ShadowDialog.getLatestDialog(), forward.getString(R.string.deleteDisabledInformationDialogMessage)));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        assertTrue(new File(media, "clip.mp4").isFile());
    }

    @Test
    public void opensAFileInPreviewFromItsThumbnail() {
        click(thumbnail("clip.mp4"));
        Intent preview = shadowOf(forward).getNextStartedActivity();
        assertEquals(Preview.class.getName(), preview.getComponent().getClassName());
        assertEquals(new File(media, "clip.mp4").getPath(), preview.getStringExtra("filePath"));
    }

    @Test
    public void queuesTheSelectedFilesAndOpensTheQueue() {
        click(text(forward, "clip.mp4"));
        click(text(forward, "photo.jpg"));
        click(text(forward, "Forward"));
        assertEquals(List.of("clip.mp4", "photo.jpg"), queued());
        assertQueueOpened();
    }

    @Test
    public void queuesEveryFileOfTheFolderWithForwardAll() {
        click(text(forward, "Forward all"));
        assertEquals(List.of("clip.mp4", "photo.jpg"), queued());
        assertQueueOpened();
    }

    @Test
    public void aFileGoneSinceTheListingIsDroppedInsteadOfQueued() {
        click(text(forward, "photo.jpg"));
        new File(media, "photo.jpg").delete();
        click(text(forward, "Forward"));
        assertEquals(List.of(), queued());
        assertNull(shadowOf(forward).getNextStartedActivity());
        assertEquals(List.of("trip", "clip.mp4"), names());
        assertTrue(shown(forward, forward.getString(R.string.theFileNoLongerExists)));
    }

    private void assertQueueOpened() {
        ShadowActivity.IntentForResult queue = shadowOf(forward).getNextStartedActivityForResult();
        assertEquals(Queue.class.getName(), queue.intent.getComponent().getClassName());
        assertEquals(2, queue.requestCode);
        assertEquals(0, forward.adapter.getSelectedCount());
    }

    private List<String> queued() {
        List<String> names = new ArrayList<>();
        for (ForwardFile f : QueueController.getInstance(forward).getFiles()) {
            names.add(f.getFileName());
            assertEquals(new File(media, f.getFileName()).getPath(), f.g());
        }
        names.sort(null);
        return names;
    }

    private boolean sheetOpen() {
        return BottomSheetBehavior.a(forward.binding.actionsBottomLayout).a() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /** The names the list's rows show, in order, after its header. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        ViewGroup rows = (ViewGroup) ((ViewGroup) forward.binding.recyclerView).getChildAt(0);
        for (int i = 1; i < rows.getChildCount(); i++) {
            names.add(views(rows.getChildAt(i), TextView.class).get(0).getText().toString());
        }
        return names;
    }

    private View thumbnail(String name) {
        return ((ViewGroup) text(forward, name).getParent().getParent()).getChildAt(0);
    }

    private <T extends View> T dialogView(Class<T> type) {
        return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type).get(0);
    }

    private static int resource(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "string",
                RuntimeEnvironment.getApplication().getPackageName());
    }

    private static int written;

    static void write(File folder, String name, int size) throws Exception {
        folder.mkdirs();
        Files.write(new File(folder, name).toPath(), new byte[size]);
        new File(folder, name).setLastModified(1700000000000L + 1000 * ++written);
    }
}
