package com.ralvevia.dmngapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * <h1>NetworkStatus</h1>
 * Checks whether the application is connected to a network.
 */
public class NetworkStatus {
    /**
     * This const holds the debug tag.
     */
    private static String TAG = "AppStatus";
    /**
     * This static variable holds the only one instance of NetworkStatus.
     */
    private static NetworkStatus instance = new NetworkStatus();
    /**
     * This Context should be the application context.
     */
    static Context appContext;

    /**
     * This holds the connectivity manager.
     */
    ConnectivityManager connectivityManager;

    /**
     * This flag indicates whether the application is currently connected to any network.
     */
    boolean connected = false;

    /**
     * Returns the single instance of NetworkStatus and stores the application context.
     *
     * @param context : can be any context
     * @return only one instance of NetworkStatus.
     */
    public static NetworkStatus getInstance(Context context) {
        // Every call overwrites the shared application context. The same instance is returned
        // whichever context was passed.
        appContext = context.getApplicationContext();
        return instance;
    }

    /**
     * This method will check if the network connection is up.
     *
     * @param view : can be anything
     */
    public boolean checkConnectivity(View view) {
        try {
            connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Needs an active network that is both available and connected. If an exception
            // occurs, connected keeps its previous value, which is false before the first
            // successful check.
            connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception e) {
            Logger.error(TAG, "CheckConnectivity Exception: " + e.toString());
        }
        return connected;
    }

}
