/*
 * Describes one local file for forwarding, stored as a Realm object with public fields. The
 * Context and path constructor reads the name, directory flag, MIME category, readable size and
 * modification time from the file system once, then resets the progress and status flags. The
 * short-named overrides read and write those fields. The named getters wrap some of them and
 * return null instead of propagating IllegalStateException. Session and forward states are kept as
 * enum names and parsed back on read.
 */
package com.ralvevia.dmngapp.models;

import android.content.Context;
import android.text.format.Formatter;

import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import io.realm.RealmObject;
import io.realm.r;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

/**
 * Wrapper class for a local file that is forwarded
 */
public class ForwardFile extends RealmObject implements r {
    public String path;
    public String name;
    public String mimeType;
    public String size;
    public String lastModified;
    public boolean directory;
    public boolean selected;

    public String state;

    public String forwardState;
    public boolean inProgress;
    public boolean completed;
    public int progress;
    public boolean active;

    public boolean queued;
    public boolean failed;
    public boolean paused;
    public boolean cancelled;

    private final String tag = "ForwardFile";

    public ForwardFile() {

    }

    /**
     * Creates a ForwardFile instance wrapping a local file.
     * @param path to local file
     */
    public ForwardFile(Context context, String path) {
        a(path);

        File file = new File(path);
        b(file.getName());
        a(file.isDirectory());


        // guessContentTypeFromName looks only at the file name; "image/png" keeps "image", and an
        // unrecognised extension leaves mimeType null.
        String ext = URLConnection.guessContentTypeFromName(path);
        if (ext != null) {
            c(ext.split("/")[0]);
        }

        // File.length is 0 for an empty or missing file, and that gives an empty size string; any
        // positive length is formatted as a short human-readable size.
        Long size = file.length();
        if (size > 0 ) {
            d(Formatter.formatShortFileSize(context, size));
        } else  {
            d("");
        }

        // The pattern uses the default locale, so month names follow the device language; a zero
        // timestamp, as for a missing file, gives an empty string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy - HH:mm");
        if (file.lastModified() > 0) {
            e(dateFormat.format(file.lastModified()));
        } else {
            e("");
        }

        // active and queued are not set here and keep Java's default of false.
        selected = false;
        failed = false;

        state = SessionState.IDLE.toString();
        forwardState = ForwardStatus.FORWARD_IDLE.toString();
        inProgress = false;
        completed = false;
        progress = 0;
        cancelled = false;
        paused = false;
    }

    /**
     * Returns null, after printing the stack trace, when reading the name throws
     * IllegalStateException.
     */
    public String getFileName() {
        String res = null;
        try {
            res = h();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return res;
    }

    public void setForwardState(ForwardStatus status) {
        this.forwardState = status.toString();
    }

    public void setState(SessionState state) {
        this.state = state.toString();
    }

    /**
     * Same null-on-IllegalStateException rule as getFileName, applied to the size text.
     */
    public String getFileSize() {
        String res = null;
        try {
            res = j();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return res;
    }

    @Override
    public void a(String path) {
        this.path = path;
    }

    @Override
    public void a(boolean directory) {
        this.directory = directory;
    }

    /**
     * Same null-on-IllegalStateException rule as getFileName, applied to the modification text.
     */
    public String getLastModified() {
        String res = null;
        try {
            res = k();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * A null stored state reads as FORWARD_IDLE; a name that matches no constant makes valueOf
     * throw IllegalArgumentException.
     */
    public ForwardStatus getForwardState() {
        ForwardStatus forwardStatus = null;
        if (forwardState != null) {
            forwardStatus = ForwardStatus.valueOf(forwardState);
        } else {
            forwardStatus = ForwardStatus.FORWARD_IDLE;
        }
        return forwardStatus;
    }

    /**
     * Unlike getForwardState, a null state reads as STARTED, not IDLE; unknown names throw as
     * valueOf does.
     */
    public SessionState getState() {
        SessionState sessionState = null;
        if (state != null) {
            sessionState = SessionState.valueOf(state);
        } else {
            sessionState = SessionState.STARTED;
        }
        return sessionState;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void c(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void d(String size) {
        this.size = size;
    }

    @Override
    public void e(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String g() {
        return path;
    }

    @Override
    public String h() {
        return name;
    }

    @Override
    public String i() {
        return mimeType;
    }

    @Override
    public String j() {
        return size;
    }

    @Override
    public String k() {
        return lastModified;
    }

    @Override
    public boolean l() {
        return directory;
    }
}
