/*
 * Error handler for Preview's VideoView. It hides the view with GONE so it takes no layout space,
 * calls binding.setUnavailable(false), and returns true to report the error as handled.
 */
package com.ralvevia.dmngapp.activities;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

class PreviewErrorListener implements MediaPlayer.OnErrorListener {
    final Preview preview;
    final VideoView videoView;

    PreviewErrorListener(Preview preview, VideoView videoView) {
        this.preview = preview;
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.videoView.setVisibility(View.GONE);
        preview.binding.setUnavailable(false);
        return true;
    }
}
