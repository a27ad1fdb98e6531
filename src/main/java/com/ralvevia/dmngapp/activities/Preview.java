package com.ralvevia.dmngapp.activities;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.databinding.ActivityPreviewBinding;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.Logger;

import java.io.File;

/**
 *  The Preview activity shows the selected image or video.
 */
public class Preview extends android.support.v7.a.u {
    private ForwardFile forwardFile;
    ActivityPreviewBinding binding;

    /**
     * This function is triggered when the back button is pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and the action-bar home button use the same slide-out-left exit animation.
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    /**
     * This function is triggered when the configuration is changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /** 
     * This function is triggered when the activity is created. 
     * This initializes and setups the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = android.a.f.a(this, R.layout.activity_preview);
        // Starts as true; the fallback below sets it to false when the file cannot be previewed.
        binding.setUnavailable(true);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String filePath = extras.getString("filePath");

            if (filePath != null) {
                File file = new File(filePath);
                // Without a path, forwardFile stays null and the fallback below is taken.
                forwardFile = new ForwardFile(this, file.getAbsolutePath());
            }
        }

        // Only one of the video and image branches applies, and each shows one view and hides the
        // other.
        if(forwardFile != null && forwardFile.i() != null && forwardFile.i().equalsIgnoreCase("video")) {
            binding.playerImageView.setVisibility(View.GONE);
            binding.playerVideoRelativeLayout.setVisibility(View.VISIBLE);

            VideoView video = binding.playerVideoView;
            MediaController mediaController = new android.widget.MediaController(this);
            mediaController.setAnchorView(video);
            video.setMediaController(mediaController);
            video.setVideoPath(forwardFile.g());
            video.setZOrderOnTop(true);
            video.setOnErrorListener(new PreviewErrorListener(this, video));
        }

        if(forwardFile != null && forwardFile.i() != null && forwardFile.i().equalsIgnoreCase("image")) {
            binding.playerImageView.setVisibility(View.VISIBLE);
            binding.playerVideoRelativeLayout.setVisibility(View.GONE);
            // The image is loaded by parsing the file path as a Uri.
            binding.playerImageView.setImageURI(Uri.parse(forwardFile.g()));
        }

        Logger.info("Preview", "forwardFile: " + forwardFile + " - forwardFile.type: " + (forwardFile != null ? forwardFile.i() : null));

        // Reached for a missing path, a null media type, or any type other than video or image.
        if(forwardFile == null || forwardFile.i() == null || (!forwardFile.i().equals("video") && !forwardFile.i().equals("image"))) {
            Logger.error("Preview", "Unable to preview");
            binding.setUnavailable(false);
        }
    }

    /**
     * This function is triggered when an item in the options menu is selected.
     * 
     * @param item The item that is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // There is no break, so super.onOptionsItemSelected still runs after finish.
            case android.R.id.home:
                // Respond to the action bar's back button being clicked
                finish();
                overridePendingTransition(0, R.anim.slide_out_left);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This function is triggered when the activity goes to a paused state.
     * This pauses the video.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if(binding.playerVideoView != null)
            binding.playerVideoView.pause();
    }

    /**
     * This function is triggered when the activity resumes its state.
     * This starts the video.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // start() runs on every resume, including the first. It also runs when an image is shown,
        // in which case the video view has no path set.
        if(binding.playerVideoView != null)
            binding.playerVideoView.start();
    }
}
