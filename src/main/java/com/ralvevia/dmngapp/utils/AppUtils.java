/*
 * Static helpers for the app's screens: mapping slider positions to values and bitrates and back,
 * checking user-typed text, reading and writing JSON config files in the app's internal files
 * directory, turning SDK session and forward states into booleans, and showing snackbars, dialogs
 * and the soft keyboard. Both JSON readers follow one pattern. They read the whole file line by
 * line with no separators, parse it, and return null after printing the stack trace on any I/O or
 * JSON failure. Callers such as findServerProfileId, getMaxBitrate and getMinBitrate therefore
 * handle a null result. saveAppliConfig writes the same calib_appli.conf that readAppliConfig
 * reads, and ensureNetwork and openKeyboard hand work to NetworkStatus, WifiSettingsClickListener,
 * SilentSnackbarCallback and ShowKeyboardRunnable.
 */
package com.ralvevia.dmngapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.m;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.models.ConnectionProfile;
import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;
import com.ralvevia.dmngappsdklibrary.api.SessionState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Linear map of x from the range x1..x2 onto y1..y2; for example x=5 with x1=0, x2=10, y1=100,
     * y2=200 gives 5*100/10+100 = 150. With x1 equal to x2 the float division yields infinity or
     * NaN rather than throwing.
     */
    public static float interpolate(float x, float x1, float x2, float y1, float y2) {
        return (x - x1) * (y2 - y1) / (x2 - x1) + y1;
    }

    /**
     * Positions 0 to 35 step by 100 from min; above 35 the value is (position - 30) * 1000 and
     * does not include min. Example with min 100: position 10 gives 1100, 35 gives 3600, 36 gives
     * 6000; the result is then clamped to min..max.
     */
    public static int sliderToValue(int position, int min, int max) {
        int value = position <= 35 ? (position * 100) + min :
                (position - 30) * 1000;

        if (value < min) value = min;
        if (value > max) value = max;

        return value;
    }

    /**
     * Width in pixels of the default display, as filled in by getMetrics.
     */
    public static int getScreenWidth(Activity currentActivity) {
        DisplayMetrics metrics = new DisplayMetrics();
        currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    /**
     * These codes are what findServerProfileId compares with the serverType field of stored
     * profiles. A type outside the two cases maps to -1, which intToServerType turns into
     * STREAMHUB; a null argument makes the enum switch throw NullPointerException.
     */
    public static int serverTypeToInt(ServerType serverType) {
        switch (serverType) {
            case STREAMHUB:
                return 0;
            case MANAGER:
                return 1;
            default:
                return -1;
        }
    }

    public static TextInputLayout findInputLayout(EditText editText) {
        View currentView = editText;

        // Only two passes, so only the direct parent and the grandparent are checked.
        for (int i = 0; i < 2; i++) {
            ViewParent parentView = currentView.getParent();
            if (parentView instanceof TextInputLayout) {
                // we've found the TextInputLayout
                return (TextInputLayout) parentView;
            } else {
                currentView = (View) parentView;
            }
        }

        // we've not found the TextInputLayout
        return null;
    }

    /**
     * Any unknown code, including the -1 that serverTypeToInt can produce, falls back to
     * STREAMHUB.
     */
    public static ServerType intToServerType(int intServerType) {
        switch (intServerType) {
            case 0:
                return ServerType.STREAMHUB;
            case 1:
                return ServerType.MANAGER;
            default:
                return ServerType.STREAMHUB;
        }
    }

    /**
     * This method will return a timestamp string of current time milliseconds.
     *
     * @return This timestamp string.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Returns the id of the first stored profile in calib_appli.conf whose name, server type code,
     * address, port, username, password, channel profile id and device identifier all equal the
     * given profile's. It returns null when the config can't be read, has no serverProfile object,
     * or nothing matches.
     */
    public static String findServerProfileId(Context context, ConnectionProfile connectionProfile) {
        JSONObject appliConfig = AppUtils.readAppliConfig(context);
        JSONObject serverProfiles = appliConfig != null ? appliConfig.optJSONObject("serverProfile") : null;
        if (serverProfiles == null) return null;

        Iterator keys = serverProfiles.keys();

        while(keys.hasNext()) {
            String connProfileId = keys.next().toString();
            JSONObject currConnectionProfile = serverProfiles.optJSONObject(connProfileId);
            // Entries whose value is not a JSON object are skipped.
            if (currConnectionProfile == null) continue;
            if (!connectionProfile.name.equals(currConnectionProfile.optString("name")))
                continue;
            // optInt gives 0 for a missing serverType, so such an entry can still match a
            // STREAMHUB profile.
            if (AppUtils.serverTypeToInt(connectionProfile.serverType) != currConnectionProfile.optInt("serverType"))
                continue;
            // optString gives an empty string for a missing key, so a missing field only matches
            // an empty field on the given profile.
            if (!connectionProfile.ipAddress.equals(currConnectionProfile.optString("ipAddress")))
                continue;
            if (!connectionProfile.atpPort.equals(currConnectionProfile.optString("atpPort")))
                continue;
            if (!connectionProfile.username.equals(currConnectionProfile.optString("username")))
                continue;
            if (!connectionProfile.password.equals(currConnectionProfile.optString("password")))
                continue;
            if (!connectionProfile.channelProfileId.equals(currConnectionProfile.optString("channelProfileID")))
                continue;
            if (!connectionProfile.deviceIdentifier.equals(currConnectionProfile.optString("deviceIdentifier")))
                continue;

            // We've found the existing server profile id
            return currConnectionProfile.optString("id");
        }

        return null;
    }

    /**
     * This method will display the dialog with given text or text resource, with the current activity as its parent.
     */
    public static void showDialog(Activity currentActivity, int dialogTitleResource, String dialogTitle, String dialogMessage, String dialogPositiveAction, String dialogNegativeAction) {
        // A title resource of 0 and null strings are skipped, so any mix of title, message and
        // actions can be passed. If both a title resource and a title string are given, both calls
        // are made. R.color.dialogRipple is passed only when at least one action text is set.
        m builder = new m(currentActivity);
        if (dialogTitleResource != 0) builder.c(dialogTitleResource);
        if (dialogTitle != null) builder.a(dialogTitle);
        if (dialogMessage != null) builder.b(dialogMessage);
        if (dialogPositiveAction != null) {
            builder.c(dialogPositiveAction);
            builder.f(R.color.dialogActionTextPositive);
        }
        if (dialogNegativeAction != null) {
            builder.d(dialogNegativeAction);
            builder.h(R.color.dialogActionTextNegative);
        }
        if (dialogPositiveAction != null || dialogNegativeAction != null) {
            builder.b(R.color.dialogRipple);
        }
        builder.c();
    }

    public static void showMessageSnackbar(Activity currentActivity,
            View view, String messageTranslationKey, JSONObject messageArgument) {
        // Retrieve the string resource id matching the message key
        String snackbarText = null;
        Context viewContext = view.getContext();
        // getIdentifier looks the key up by resource name in the activity's package and returns 0
        // when no string resource has that name.
        int messageStringId = viewContext.getResources().getIdentifier(
                messageTranslationKey,
                "string",
                currentActivity.getPackageName()
        );

        if (messageStringId != 0) {
            if (messageArgument != null) {
                String errorString =  viewContext.getResources().getString(messageStringId);
                // Example: a resource text of "Failed" with the argument {"code":3} gives "Failed:
                // ({"code":3})".
                snackbarText = errorString + ": " + "(" + messageArgument.toString() + ")";
            } else {
                snackbarText = viewContext.getResources().getString(messageStringId);
            }
        } else {
            // An unknown key is only logged, and snackbarText stays null, so nothing is shown.
            Logger.error("Utils", "Message not found in values list: " + messageTranslationKey);
        }

        if (snackbarText != null) {
            try {
                Snackbar.a(view, snackbarText, -1)
                        .a();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks for the space character only; tabs and other whitespace pass.
     */
    public static boolean hasSpace(String value) {
        return value.contains(" ");
    }

    public static boolean isAlphanumeric(String value) {
        // ASCII letters and digits only; the * quantifier lets the empty string pass.
        String regex = "^[a-zA-Z0-9]*$";
        return value.matches(regex);
    }

    public static boolean isAlphanumericUnderscore(String value) {
        // Same as isAlphanumeric with underscore added; the empty string passes.
        String regex = "^[a-zA-Z0-9_]*$";
        return value.matches(regex);
    }

    public static boolean isSafeText(String value) {
        // Allows ASCII letters, digits, dot, underscore, space and hyphen; the empty string
        // passes.
        String regex = "^[a-zA-Z0-9\\._ -]*$";
        return value.matches(regex);
    }

    public static boolean isValidAddress(String value) {
        // isSafeText on its own accepts spaces, so this hasSpace check is what rejects them. The
        // net rule is letters, digits, dots, underscores and hyphens, and an empty value is
        // accepted.
        boolean isValid = !hasSpace(value);
        if (isValid) {
            isValid = isSafeText(value);
        }

        return isValid;
    }

    public static boolean isValidHostname(String value) {
        // Dot-separated labels of 1 to 63 characters from letters, digits, underscore and hyphen,
        // with no empty label. Leading, trailing or doubled dots fail, so "cam-01.local" passes
        // and "a..b" fails.
        String regex = "^([a-zA-Z0-9_-]{1,63}\\.)*[a-zA-Z0-9_-]{1,63}$";

        boolean isValid = value.matches(regex);

        // Also caps the total length at 253 characters.
        return (value.length() <= 253 && value.length() != 0 && isValid);
    }

    /**
     * Plain substring test that stops at the first hit. An empty items array gives false, and an
     * empty string among items matches any input.
     */
    public static boolean containsAny(String inputString, String[] items) {
        boolean found = false;
        for (int i = 0; i < items.length; i++) {
            if (inputString.contains(items[i])) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static boolean isValidFileName(String fileName) {
        String[] forbiddenChars = {
                "?",
                ":",
                "\"",
                "*",
                "|",
                "/",
                "\\",
                "<",
                ">",
                ";",
        };

        // Rejects names that contain any listed character or start with a dot. An empty name
        // passes containsAny, so charAt(0) then throws StringIndexOutOfBoundsException.
        return !containsAny(fileName, forbiddenChars) && fileName.charAt(0) != '.';
    }

    /**
     * Inverse of sliderToValue. With min 100, 3600 gives 35 and 6000 gives 36. Integer division
     * truncates, so 1150 gives 10, which maps forward to 1100; max is not used.
     */
    public static int valueToSlider(int value, int min, int max) {
        return value <= 3500 + min ? (value - min) / 100 : (value / 1000) + 30;
    }

    /**
     * Height in pixels of the default display, as filled in by getMetrics.
     */
    public static int getScreenHeight(Activity currentActivity) {
        DisplayMetrics metrics = new DisplayMetrics();
        currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static com.f.w createTransition(Context context) {
        com.f.b transition = new com.f.b();
        transition.a(context.getResources().getInteger(R.integer.transitionEverywhereDuration));
        return transition;
    }

    public static boolean isConnectionClosed(String notificationShortValue) {
        boolean isConnectionClosed;

        // Only the closed-by-receiver and closed-by-manager keys count as closed; a null argument
        // makes the string switch throw NullPointerException.
        switch (notificationShortValue) {
            case "awappsdk_connection_closed_by_receiver":
            case "awappsdk_connection_closed_by_manager":
                isConnectionClosed = true;
                break;
            default:
                isConnectionClosed = false;
        }

        return isConnectionClosed;
    }

    /**
     * Recreates dmng-app-crash-report.txt in the internal files directory, writes the current date
     * to it, then runs logcat -d with -f pointing at the same path. Runtime.exec returns without
     * waiting, so the log dump can still be running when this method returns.
     */
    public static void saveCrashReport(Context context) {
        Logger.debug("Utils", "saveCrashReport");

        File crashReportFile = new File(context.getFilesDir() + "/dmng-app-crash-report.txt");
        // Deleted first so createNewFile can succeed; if the old file can't be removed,
        // createNewFile returns false and nothing is written or run.
        if (crashReportFile.exists()) {
            crashReportFile.delete();
        }

        try {
            boolean isFileCreated = crashReportFile.createNewFile();
            if (isFileCreated) {
                FileOutputStream fileOutputStream = new FileOutputStream(crashReportFile);
                OutputStreamWriter outStreamWriter = new OutputStreamWriter(fileOutputStream);
                outStreamWriter.append(Calendar.getInstance().getTime().toString() + "\n");
                outStreamWriter.close();
                fileOutputStream.flush();
                fileOutputStream.close();

                String command = "logcat -d -f" + crashReportFile.getAbsolutePath();
                Runtime.getRuntime().exec(command);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites calib_appli.conf with the object's compact JSON text. Try-with-resources closes
     * the writer and stream even when writing fails, but an IOException is only printed, so the
     * caller is not told the save failed.
     */
    public static void saveAppliConfig(Context context, JSONObject appliConfJSONObject) {
        // The configuration holds server credentials, so it is not logged
        Logger.debug("Utils", "setAppliConfJSONObject");

        try {
            File internalAppDir = context.getFilesDir();
            // getCanonicalPath can throw IOException, which the outer catch handles like a write
            // failure.
            String rootPath = internalAppDir.getCanonicalPath();
            String appliConfFilePath = rootPath + "/calib_appli.conf";

            File appliConfFile = new File(appliConfFilePath);
            try (FileOutputStream fileOutputStream = new FileOutputStream(appliConfFile);
                 OutputStreamWriter outStreamWriter = new OutputStreamWriter(fileOutputStream)) {
                outStreamWriter.append(appliConfJSONObject.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void showForwardSuccess(View view, ForwardStatus forwardStatus) {
        Context viewContext = view.getContext();
        String snackbarText = null;

        // Only FORWARD_SUCCESS and FORWARD_ALREADY_EXISTS have a message; any other status,
        // including null, shows nothing.
        if (forwardStatus == ForwardStatus.FORWARD_SUCCESS) {
            snackbarText = viewContext.getString(R.string.fileForwardedSuccessfully);
        } else if (forwardStatus == ForwardStatus.FORWARD_ALREADY_EXISTS) {
            snackbarText = viewContext.getString(R.string.fileAlreadyForwarded);
        }

        if (snackbarText != null) {
            try {
                Snackbar.a(view, snackbarText, -1)
                        .a();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The only snackbar helper here whose duration is chosen by the caller; any exception is
     * printed and swallowed.
     */
    public static void showSnackbar(View view, String text, int duration) {
        try {
            Snackbar.a(view, text, duration)
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The action colour comes from ralveviaOrange. Exceptions from building or showing the snackbar
     * are only printed.
     */
    public static void showActionSnackbar(View view, String text, int duration, String actionText, View.OnClickListener onClickListener) {
        Context viewContext = view.getContext();

        try {
            Snackbar.a(view, text, duration)
                    .a(actionText, onClickListener)
                    .a(android.support.v4.b.a_2.c(viewContext, R.color.ralveviaOrange))
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when NetworkStatus reports a connection. checkConnectivity keeps its previous
     * result if the lookup throws. When there is no connection and askForWifi is set, a Snackbar
     * chain is built with the no_network_connection text, the settings string with a
     * WifiSettingsClickListener, the primary colour and a SilentSnackbarCallback.
     */
    public static boolean ensureNetwork(Activity activity, View view, boolean askForWifi) {
        boolean isNetworkAvailable = false;

        try {
            NetworkStatus networkStatus = NetworkStatus.getInstance(activity);
            if (networkStatus.checkConnectivity(view)) {
                isNetworkAvailable = true;
            } else if (askForWifi) {
                Snackbar
                    .a(view, activity.getResources().getString(R.string.no_network_connection), 0)
                    .a(activity.getResources().getString(R.string.settings), new WifiSettingsClickListener(activity))
                    .a(android.support.v4.b.a_2.c(activity, R.color.primary))
                    .a(new SilentSnackbarCallback())
                    .a();
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }

        return isNetworkAvailable;
    }

    public static void showForwardError(View view, ForwardStatus forwardStatus) {
        Context viewContext = view.getContext();
        String snackbarText = null;

        // Only these four error statuses have messages. FORWARD_ERROR and FORWARD_STOPPED, which
        // isForwardError counts as errors, show nothing here.
        if (forwardStatus == ForwardStatus.FORWARD_FILE_WRITE_ERROR) {
            snackbarText = viewContext.getString(R.string.fileWriteError);
        } else if (forwardStatus == ForwardStatus.FORWARD_CREATE_ERROR) {
            snackbarText = viewContext.getString(R.string.forwardCreateError);
        } else if (forwardStatus == ForwardStatus.FORWARD_START_ERROR) {
            snackbarText = viewContext.getString(R.string.unableToStartForward);
        } else if (forwardStatus == ForwardStatus.FORWARD_STOP_ERROR) {
            snackbarText = viewContext.getString(R.string.unableToStopForward);
        }

        if (snackbarText != null) {
            try {
                Snackbar.a(view, snackbarText, -1)
                        .a();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isRecording(SessionState sessionState) {
        boolean isRecording;

        // A null state makes the enum switch throw NullPointerException, unlike isForwardActive,
        // which returns false for null.
        switch (sessionState) {
            case RECORD_STARTING:
            case RECORDING:
            case RECORD_STOPPING:
                isRecording = true;
                break;
            default:
                isRecording = false;
                break;
        }

        return isRecording;
    }

    public static boolean isForwardActive(SessionState sessionState) {
        boolean isForwardActive = false;

        // The null check makes a missing state read as inactive.
        if (sessionState != null) {
            switch (sessionState) {
                case FORWARD_STARTING:
                case FORWARDING:
                case FORWARD_STOPPING:
                    isForwardActive = true;
                    break;
                default:
                    isForwardActive = false;
                    break;
            }
        }

        return isForwardActive;
    }

    public static boolean isLiveActive(SessionState sessionState) {
        boolean isLiveActive;

        // TESTING_BANDWIDTH and the three recording states also count as live, so a recording
        // session is both live and recording.
        switch (sessionState) {
            case TESTING_BANDWIDTH:
            case LIVE_STARTING:
            case LIVING:
            case LIVE_STOPPING:
            case RECORD_STARTING:
            case RECORDING:
            case RECORD_STOPPING:
                isLiveActive = true;
                break;
            default:
                isLiveActive = false;
                break;
        }

        return isLiveActive;
    }

    public static boolean isForwardError(ForwardStatus forwardStatus) {
        boolean isForwardError = false;

        // FORWARD_STOPPED is grouped with the errors; null and any status not listed give false.
        if (forwardStatus != null) {
            switch (forwardStatus) {
                case FORWARD_ERROR:
                case FORWARD_CREATE_ERROR:
                case FORWARD_START_ERROR:
                case FORWARD_STOP_ERROR:
                case FORWARD_FILE_WRITE_ERROR:
                case FORWARD_STOPPED:
                    isForwardError = true;
                    break;
            }
        }

        return isForwardError;
    }

    public static boolean isForwardSuccess(ForwardStatus forwardStatus) {
        boolean isForwardSuccess = false;

        // The two lists don't overlap, so a status can't be both an error and a success; a status
        // in neither list, or null, is false for both.
        if (forwardStatus != null) {
            switch (forwardStatus) {
                case FORWARD_ALREADY_EXISTS:
                case FORWARD_SUCCESS:
                    isForwardSuccess = true;
                    break;
            }
        }

        return isForwardSuccess;
    }

    public static boolean isTablet(Activity activity) {
        Display pahablet = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        pahablet.getMetrics(metrics);
        // Converts pixels to inches per axis using the x and y densities.
        float width = metrics.widthPixels / metrics.xdpi;
        float height = metrics.heightPixels / metrics.ydpi;
        // Example: 1200 x 1920 pixels at 240 dpi on both axes gives 5 x 8 inches and a diagonal of
        // about 9.43, which is at least 7 and so counts as a tablet.
        double screenDiagonal = Math.sqrt(Math.pow(width, 2.0D) + Math.pow(height, 2.0D));
        return screenDiagonal >= 7.0D;
    }

    /**
     * True when the device's natural (rotation 0) orientation is landscape: the current
     * orientation is landscape at rotation 0 or 180, or portrait at rotation 90 or 270.
     */
    public static boolean isLandscapeDefault(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Example: a portrait-first phone turned to ROTATION_90 reports landscape, so landscape
        // and turned are both true and the result is false.
        return landscape != turned;
    }

    /**
     * Returns true when the storage permission the crash-report files need is granted. Otherwise,
     * if askForPermission is set, the permission is requested and false is returned.
     */
    public static boolean checkPermissions(Activity activity, View view, boolean askForPermission) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted && askForPermission) {
            // The call returns at once, so false is returned before the user answers; the outcome
            // arrives in the activity's permission-result callback with request code 0.
            activity.requestPermissions(new String[]{permission}, 0);
        }
        return granted;
    }

    /**
     * Position 0 is min, position 1 is min + 50, positions 2 to 10 step by 100 (200 to 1000), and
     * from 11 up the step is 1000 starting at 2000. The result is then clamped to min..max.
     * Example with min 150: position 1 gives 200, position 2 gives 200, position 12 gives 3000.
     */
    public static int sliderToBitrate(int position, int min, int max) {
        int bitrate;
        if (position <= 10) {
            if (position == 0) {
                bitrate = min;
            } else if (position == 1) {
                bitrate = min + 50;
            } else {
                bitrate = position * 100;
            }
        } else {
            bitrate = (position - 9) * 1000;
        }

        if (bitrate < min) bitrate = min;
        if (bitrate > max) bitrate = max;

        return bitrate;
    }

    public static int bitrateToSlider(int bitrate, int min, int max) {
        // For bitrates up to 1000, min + 50 maps to 1, min maps to 0, and anything else maps to
        // bitrate / 100. Above 1000 the position is bitrate / 1000 + 9, so 3000 gives 12 and 1500
        // truncates to 10; max is not used.
        return bitrate <= 1000 ? bitrate == min + 50 ? 1 : bitrate == min ? 0 : bitrate / 100 : bitrate / 1000 + 9;
    }

    /**
     * Reads video.backOnly.16:9.AUTO.quality_level.BETTER_FLOW.bitrate_max from
     * calib_liveProfiles.conf. It returns 0 when the file can't be read or any key along the path
     * is missing; a non-numeric value throws NumberFormatException, which is not caught.
     */
    public static int getMaxBitrate(Context context) {
        int maxBitrate = 0;
        JSONObject liveProfilesConfigJSONObject = readLiveProfiles(context);

        if (liveProfilesConfigJSONObject != null) {
            try {
                maxBitrate = Integer.parseInt(
                        liveProfilesConfigJSONObject
                                .getJSONObject("video")
                                .getJSONObject("backOnly")
                                .getJSONObject("16:9")
                                .getJSONObject("AUTO")
                                .getJSONObject("quality_level")
                                .getJSONObject("BETTER_FLOW")
                                .getString("bitrate_max"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return maxBitrate;
    }

    /**
     * Same path as getMaxBitrate but reads bitrate_min; the local named maxBitrate holds the
     * minimum.
     */
    public static int getMinBitrate(Context context) {
        int maxBitrate = 0;
        JSONObject liveProfilesConfigJSONObject = readLiveProfiles(context);

        if (liveProfilesConfigJSONObject != null) {
            try {
                maxBitrate = Integer.parseInt(
                        liveProfilesConfigJSONObject
                                .getJSONObject("video")
                                .getJSONObject("backOnly")
                                .getJSONObject("16:9")
                                .getJSONObject("AUTO")
                                .getJSONObject("quality_level")
                                .getJSONObject("BETTER_FLOW")
                                .getString("bitrate_min"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return maxBitrate;
    }

    /**
     * Returns null when calib_liveProfiles.conf is missing, unreadable or not a JSON object. The
     * reader, and with it the file stream, is closed in finally.
     */
    public static JSONObject readLiveProfiles(Context context) {
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        JSONObject liveProfilesConfigJSONObject = null;

        try {
            File internalAppDir = context.getFilesDir();
            String rootPath = internalAppDir.getCanonicalPath();
            String liveProfilesConfigFilePath = rootPath + "/calib_liveProfiles.conf";
            InputStream is = new FileInputStream(liveProfilesConfigFilePath);
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are appended without separators, which keeps JSON valid because newlines
                // between tokens carry no meaning.
                stringBuilder.append(line);
            }

            liveProfilesConfigJSONObject = new JSONObject(stringBuilder.toString());

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return liveProfilesConfigJSONObject;
    }

    /**
     * Same read pattern as readLiveProfiles, applied to the calib_appli.conf file that
     * saveAppliConfig writes.
     */
    public static JSONObject readAppliConfig(Context context) {
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        JSONObject appliConfJSONObject = null;

        try {
            File internalAppDir = context.getFilesDir();
            String rootPath = internalAppDir.getCanonicalPath();
            String appliConfFilePath = rootPath + "/calib_appli.conf";
            InputStream is = new FileInputStream(appliConfFilePath);
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            appliConfJSONObject = new JSONObject(stringBuilder.toString());

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return appliConfJSONObject;
    }

    public static void closeKeyboard(Context context) {
        Logger.debug("Utils", "closeKeyboard");

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The cast means context must be an Activity.
        View currentFocusedView = ((Activity) context).getCurrentFocus();
        if (currentFocusedView == null) {
            // With nothing focused, a new unattached View stands in so getWindowToken can be
            // called; its token is null.
            currentFocusedView = new View(context);
        }

        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * new Handler() binds to the calling thread's Looper and throws if that thread has none.
     * Posting makes showSoftInput run on a later pass of that message loop rather than inside this
     * call.
     */
    public static void openKeyboard(Context context, View view) {
        Logger.debug("Utils", "openKeyboard");

        Handler handler = new Handler();
        handler.post(new ShowKeyboardRunnable(context, view));
    }
}
