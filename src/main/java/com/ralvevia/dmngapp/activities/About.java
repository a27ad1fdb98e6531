/*
 * Shows an about screen with the app version, a logo that opens a dialog holding the SDK version,
 * and a control for emailing stored crash reports. onCreate inflates the binding, gets the SDK
 * singleton, creates an ApplicationController registered with this activity, and sets the
 * crash-report control's visibility from hasCrashReport. onResume resumes the SDK and registers
 * that controller as its application listener, and onPause pauses the SDK and unregisters it, so
 * the two calls always come in pairs around the foreground period. A send goes from
 * onSendCrashReportsClick through a permission check to sendCrashReports, which writes one file
 * per stored entry with writeCrashReport and hands the files to a send-multiple chooser.
 */
package com.ralvevia.dmngapp.activities;

import android.a.f;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.b.a_2;
import android.support.v7.a.u;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.m;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.data.ApplicationController;
import com.ralvevia.dmngapp.data.CrashReportController;
import com.ralvevia.dmngapp.databinding.ActivityAboutBinding;
import com.ralvevia.dmngapp.listeners.AboutClickBinder;
import com.ralvevia.dmngapp.listeners.AboutListener;
import com.ralvevia.dmngapp.models.KeyValueEntry;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdk;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class About extends u implements AboutListener {

    /*--------------------------------
     * Module scoped members
     * -------------------------------*/

    private ActivityAboutBinding binding;
    /**
     * Set in onCreate from DMNGAppSdk.getInstance(); the info dialog, the report text and the
     * pause and resume calls all read it, so none of them may run before onCreate.
     */
    private DMNGAppSdk sdk;
    /**
     * Created and tied to this activity in onCreate, then handed to the SDK in onResume and taken
     * back in onPause.
     */
    private ApplicationController appListener = null;

    /*--------------------------------
   * Helper utility methods
   * -------------------------------*/

    private void closeActivity(){
        // Exit animation slide_out_left with no enter animation; onBackPressed passes the same
        // pair, so every way out of this screen looks alike.
        finish();
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    /**
     * Reached from onLogoClick; the SDK version string is the only text given to the dialog chain.
     */
    private void showInfoDialog(){

        String version = sdk.getVersion();

        new m(this)
                .b(version)
                .d(R.string.ok)
                .e(a_2.c(getApplicationContext(), R.color.accent))
                .a(a_2.c(getApplicationContext(), R.color.accent))
                .c();
    }

    private boolean hasCrashReport(){

        // Checks one fixed file name under the app's internal files directory; the result drives
        // the crash-report control's visibility at creation and after a send finds no entries.
        String dir = this.getFilesDir().toString();

        File crashReportFile = new File(dir + "/dmng-app-crash-report.txt");

        return crashReportFile.exists();
    }

    private void sendCrashReports(){

        Logger.d("About", "sendCrashReports");

        // Entries come from the CrashReportController singleton; each entry becomes its own
        // attachment file.
        List<KeyValueEntry> crashReports = CrashReportController.getInstance(this).getCrashReports();

        if(crashReports.size() > 0){

            List<File> crashReportFiles = new ArrayList<File>();

            for (int i = 0; i < crashReports.size(); i++) {

                // Null means the temp file could not be created, and that entry is skipped, so the
                // attachment list can be shorter than the entry list: three entries with one
                // failed create give two attachments.
                File crashReportFile = writeCrashReport(crashReports.get(i));

                if(crashReportFile != null){
                    Logger.d("About", "Add crashReportFile " + i + " to attachment list");
                    crashReportFiles.add(crashReportFile);
                }
            }

            ArrayList<Uri> uris = new ArrayList<Uri>();
            if(!crashReportFiles.isEmpty()){
                for (File crashReportFile : crashReportFiles){
                    uris.add(Uri.fromFile(crashReportFile));
                }
            }

            // When no file was written, no chooser starts.
            if(!uris.isEmpty()){
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("vnd.android.cursor.dir/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                intent.putExtra(Intent.EXTRA_SUBJECT, "[DMNG APP] Crash report");
                // Request code 10 is only logged by onActivityResult; nothing reads the result.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.sendCrashReports)), 10);
            }
        }  else {

            Logger.d("About", "No crash report");

            AppUtils.showSnackbar(binding.e(), getString(R.string.noCrashReport), -1);
            // With no entries to send, visibility is recomputed from hasCrashReport so the control
            // can change state without reopening the screen.
            binding.setVisible(hasCrashReport());
        }
    }

    /**
     * Builds one report file in the external cache: a fixed header, device fields from Build, the
     * app and SDK versions, then the entry's a() after a Date label and its b() after a Message
     * label. Returns null only when createTempFile throws; a later write failure still returns the
     * file.
     */
    private File writeCrashReport(KeyValueEntry crashReport){

        File crashReportFile = null;
        BufferedWriter writer = null;

        try {

            // Create the crash report
            crashReportFile = File.createTempFile("dmng-app-crash-report.txt",
                    ".txt",
                    getExternalCacheDir());
            FileWriter fileWriter = new FileWriter(crashReportFile, true);
            // Nothing reaches the file until the 1024-char buffer fills or the finally block
            // closes the writer.
            writer = new BufferedWriter(fileWriter, 1024);

            // Add top descriptor
            String crashReportStr = "DMNG APP Crash report: \n";
            crashReportStr += "----------------------\n";

            // Add device info
            crashReportStr += "Device info: \n";
            crashReportStr += "Android API Level: " + Build.VERSION.SDK_INT + "\n";
            crashReportStr += "Manufacturer: " + Build.MANUFACTURER + "\n";
            crashReportStr += "Model: " + Build.MODEL + "\n";
            crashReportStr += "Product: " + Build.PRODUCT+ "\n";
            crashReportStr += "Device: " + Build.DEVICE+ "\n";
            // The app version is a literal here and in onCreate; both must change together.
            crashReportStr += "DMNG APP version: 4.0.0-build7\n";
            // The SDK version goes on its own line with no label.
            crashReportStr += sdk.getVersion()+ "\n";
            crashReportStr += "\n";

            crashReportStr += "Date: " + crashReport.a()+ "\n";
            crashReportStr += "Message:"+ "\n";

            writer.write(crashReportStr);
            writer.newLine();
            writer.write(crashReport.b());
            writer.newLine();
            // The writer is closed below, also when a write fails. If a write fails after the
            // file was created, the partial file is still returned and attached.

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return crashReportFile;
    }

    /*--------------------------------
   * Activity lifecycle methods
   * -------------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of the chooser started with code 10 is only logged here.
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d("About", "onActivityResult - requestCode: " + requestCode + " - resultCode: " + resultCode);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because the click handlers and sendCrashReports read it after creation.
        binding = f.a(this, R.layout.activity_about);

        // Get the SDK instance
        sdk = DMNGAppSdk.getInstance();

        // registerActivity runs before onResume hands this controller to the SDK.
        appListener = new ApplicationController();
        appListener.registerActivity(this);

        // Use the binding's toolbar as the action bar
        a(binding.toolbar);

        // Set up the action bar
        f().b(false);
        f().a(true);
        f().e(true);

        // Same literal as in writeCrashReport.
        binding.setAppVersion("4.0.0-build7");
        // The handler is built around this activity, which implements AboutListener.
        binding.setHandler(new AboutClickBinder(this));
        // Initial visibility; sendCrashReports is the only place that refreshes it.
        binding.setVisible(hasCrashReport());
    }

    @Override
    public void onLogoClick(View view) {
        showInfoDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item is handled, closing with the slide animation; every item still goes
        // on to the superclass.
        switch(item.getItemId()){
            case android.R.id.home: {
                closeActivity();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Logger.i("About", "onPause");

        // A nonzero return counts as failure and is only logged; the listener is unregistered
        // either way.
        if (sdk.pause() != 0) {
            Logger.e("About", "Unable to onPause");
        }

        // Unregister Application Interface
        if (sdk.unregisterApplicationListener(appListener) != 0) {
            Logger.e("About", "Unable to Unregister Application Interface");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.i("About", "onResume");

        // A nonzero return counts as failure and is only logged; registration is still attempted.
        if (sdk.resume() != 0) {
            Logger.e("About", "Unable to onResume");
        }

        // Setup Application Interface
        if (sdk.registerApplicationListener(appListener) != 0) {
            Logger.e("About", "Unable to Register Application Interface");
        }
    }

    /*--------------------------------
  * App Listener event methods
  * -------------------------------*/

    public void onSdkStatusChanged() {

        // Only logs the current SDK state.
        Logger.d("About", "onStatusChanged - state: " + sdk.getState());

    }

    /*--------------------------------
   * AboutListener implementation
   * -------------------------------*/

    @Override
    public void onSendCrashReportsClick(View view) {

        Logger.d("About", "onSendCrashReportsClick");

        // When checkPermissions returns false, nothing is written or sent.
        if(!AppUtils.checkPermissions(this, binding.e(),true)){ return; }
        sendCrashReports();
    }

    @Override
    public void onToolbarTitleClick(View view) {
        // Tapping the toolbar title leaves the same way as the home button.
        closeActivity();
    }
}
