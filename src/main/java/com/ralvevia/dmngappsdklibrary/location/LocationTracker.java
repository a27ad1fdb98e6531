package com.ralvevia.dmngappsdklibrary.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.ralvevia.dmngappsdklibrary.core.AbusServiceHelper;

/**
 * Class that requests location updates from the network and GPS providers.
 */

public class LocationTracker {


    /**
     * These fields are created lazily in startUpdates. They are reset to null on a successful stop
     * or a permission failure, so the next start rebuilds them.
     */
    private LocationManager locationManager;
    private LocationChangeListener listener;
    private Activity activity;

    /**
     * Constructor when new instance apeared
     * to set location listener with null value.
     *
     * @param activity the mother activity
     */
    public LocationTracker(Activity activity) {
        this.locationManager = null; //location null pointer
        this.listener = null; //location listener null pointer
        this.activity = activity;
    }

    /**
     * Enable updates on the location listener
     * if possible otherwise make a disable event
     */
    public int startUpdates() {
        int retCode = 0;

        if (this.locationManager == null) this.locationManager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);

        if (this.listener == null) this.listener = new LocationChangeListener(this);

        try {
            // Both providers share one listener and report every 60000 ms (one minute), with no
            // minimum distance. Missing location permission raises SecurityException.
            this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 0.0f, this.listener);
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 0.0f, this.listener);
        } catch (SecurityException e) {
            retCode = -1;
            // Clearing both fields makes the next startUpdates start over. The caller gets -1.
            this.locationManager = null;
            this.listener = null;

            AbusServiceHelper.forwardLog("DISABLE", "1", "1");
            Log.e("AwGeolocation", "startGeolocation: could not remove updates without permission");
        }

        return retCode;
    }

    /**
     * Removes updates from the location listener
     * and releases the location manager and listener on success
     */
    public int stopUpdates() {
        int retCode = 0;

        // Before any start this does nothing and returns 0.
        if (this.locationManager != null) {
            try {
                this.locationManager.removeUpdates(this.listener);
            } catch (SecurityException e) {
                retCode = -1;
                e.printStackTrace();
                Log.e("AwGeolocation", "stopGeolocation: could not remove updates without permission");
            }
        }

        // On a permission failure the fields are kept, so a later stopUpdates can retry the
        // removal.
        if (retCode == 0) {
            this.locationManager = null;

            if (this.listener != null) this.listener = null;

        }
        return retCode;
    }

}
