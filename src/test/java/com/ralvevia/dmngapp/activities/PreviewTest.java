package com.ralvevia.dmngapp.activities;

import static com.ralvevia.dmngapp.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngappsdklibrary.api.SdkInfo;
import com.ralvevia.host.Phone;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** Previewing a file opened from the file browser: a video plays, an image shows, others cannot. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private File media;
    private ActivityController<Forward> files;
    private ActivityController<Preview> screen;

    @Before
    public void openTheFileBrowser() throws Exception {
        ActivityController<Main> main = startMain();
        media = new File(SdkInfo.getMediaPath());
        ForwardTest.write(media, "clip.mp4", 5000);
        ForwardTest.write(media, "photo.jpg", 3000);
        ForwardTest.write(media, "notes.txt", 20);
        files = fromDrawer(main, "Files", Forward.class);
        Phone.await(() -> text(files.get(), "notes.txt") != null, 5000);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
            files.destroy();
        } else if (files != null) {
            files.pause().stop().destroy();
        }
        Phone.tearDown();
    }

    private Preview preview(String name) {
        View row = text(files.get(), name);
        click(((ViewGroup) row.getParent().getParent()).getChildAt(0));
        Intent intent = shadowOf(files.get()).getNextStartedActivity();
        assertEquals(new File(media, name).getPath(), intent.getStringExtra("filePath"));
        files.pause();
        screen = Robolectric.buildActivity(Preview.class, intent).setup();
        files.stop();
        Phone.await(() -> false, 200);
        return screen.get();
    }

    private static boolean placeholderShown(Preview preview) {
        return text(preview, preview.getString(com.ralvevia.dmngapp.R.string.previewUnavailable)) != null;
    }

    @Test
    public void playsAVideo() {
        Preview preview = preview("clip.mp4");
        ShadowVideoView video = shadowOf(preview.binding.playerVideoView);
        assertEquals(new File(media, "clip.mp4").getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(preview.binding.playerVideoView.isShown());
        assertFalse(preview.binding.playerImageView.isShown());
        assertFalse(placeholderShown(preview));
        screen.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void aVideoThePlayerCannotReadShowsThePlaceholder() {
        Preview preview = preview("clip.mp4");
        shadowOf(preview.binding.playerVideoView).getOnErrorListener()
                .onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
        Phone.await(() -> false, 100);
        assertFalse(preview.binding.playerVideoView.isShown());
        assertTrue(placeholderShown(preview));
    }

    @Test
    public void showsAnImage() {
        Preview preview = preview("photo.jpg");
        assertTrue(preview.binding.playerImageView.isShown());
        assertNotNull(preview.binding.playerImageView.getDrawable());
        assertFalse(preview.binding.playerVideoView.isShown());
        assertFalse(placeholderShown(preview));
    }

    @Test
    public void anotherFileShowsTheUnavailablePlaceholder() {
        Preview preview = preview("notes.txt");
        assertTrue(placeholderShown(preview));
        assertEquals(null, shadowOf(preview.binding.playerVideoView).getVideoPath());
    }
}
