/*
 * Once the media is prepared, seeks OnStop's player view to position 0 so it shows from the start.
 */
package com.ralvevia.dmngapp.activities;

import android.media.MediaPlayer;

class OnStopPreparedListener implements MediaPlayer.OnPreparedListener {

    final OnStop onStop;

    OnStopPreparedListener(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        onStop.binding.playerView.seekTo(0);
    }
}
