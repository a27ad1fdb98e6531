/*
 * Shows an unable-to-play snackbar when media playback reports an error.
 */
package com.ralvevia.dmngapp.activities;

import android.media.MediaPlayer;
import android.support.design.widget.Snackbar;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.utils.AppUtils;

class OnStopErrorListener implements MediaPlayer.OnErrorListener {

    final OnStop onStop;

    OnStopErrorListener(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppUtils.showSnackbar(onStop.binding.e(), onStop.getString(R.string.unableToPlayVideo), Snackbar.LENGTH_SHORT);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
