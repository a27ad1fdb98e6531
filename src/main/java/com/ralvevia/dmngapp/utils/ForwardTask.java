package com.ralvevia.dmngapp.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.widget.TextView;

/**
 * Loads the duration of a row's video file off the UI thread and writes it into the row's text
 * view. Other media types get an empty text. Cancelled when the row is recycled.
 */
public class ForwardTask extends AsyncTask<Void, Void, String> {
    private final String path, mediaType;
    private final TextView target;

    public ForwardTask(Context context, String path, String mediaType, TextView target) {
        this.path = path;
        this.mediaType = mediaType;
        this.target = target;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (!"video".equals(mediaType)) return "";
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? "" : DateUtils.formatElapsedTime(Long.parseLong(ms) / 1000);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String duration) {
        target.setText(duration);
    }
}
