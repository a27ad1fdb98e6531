package com.ralvevia.dmngappsdklibrary.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.ralvevia.dmngappsdklibrary.core.AbusServiceHelper;

/**
 * Location listener that tracks the state of the GPS and network providers
 * and forwards location events.
 */

class LocationChangeListener implements LocationListener {

    final LocationTracker tracker;

    /**
     * Both flags start false. Only the enable and disable callbacks change them; the providers'
     * state at registration is never read.
     */
    boolean networkEnabled;
    boolean gpsEnabled;
    private Location lastLocation;

    /**
     * Constructor for location listener
     * which is responsible to keep updates with gps and network providers
     */
    LocationChangeListener(LocationTracker tracker) {
        this.tracker = tracker;
        this.networkEnabled = false;
        this.gpsEnabled = false;
        this.lastLocation = null;
    }

    /**
     * Compare two strings for equality;
     * two null values are considered equal.
     *
     * @param left  String to be compared
     * @param right String to be compared against
     * @return <code>true</code> if equal, or both are null.
     */
    private boolean equalsNullSafe(String left, String right) {
        if (left == null) {
            return right == null ? true : false;
        }
        return left.equals(right);
    }

    /**
     * Function determines whether one Location reading is better than the current Location fix
     *
     * @param provider_Location  The new Location that we want to evaluate
     * @param current_Location - The current Location fix, to which we want to compare the new one
     */
    protected boolean isBetterLocation(Location provider_Location, Location current_Location) {
        // With no current fix the new reading always wins. Location times are in milliseconds, so
        // the 120 s policy compares against 120000.
        boolean retVal = true;
        long accuracyPolicy = 120; // seconds
        float accuracyOffsetMeters = 200.0f;

        if (current_Location != null) {
            final long timeDelta = provider_Location.getTime() - current_Location.getTime();
            final boolean isSignificantlyNewer = timeDelta > accuracyPolicy * 1000;
            final boolean isSignificantlyOlder = timeDelta < -accuracyPolicy * 1000;
            final boolean isNewer = timeDelta > 0;
            // If it's been more than two minutes since the current reading, use the new reading because the user has likely moved
            if (!isSignificantlyNewer) {
                if (isSignificantlyOlder) retVal = false;  // If the new reading is more than two minutes older, it must be worse
                else {
                    // The accuracy difference is truncated to whole metres. New 35.9 m against
                    // current 10 m gives 25: less accurate, but within the 200 m offset.
                    final int accuracyDelta = (int) (provider_Location.getAccuracy() - current_Location.getAccuracy());
                    final boolean isLessAccurate = accuracyDelta > 0;
                    final boolean isMoreAccurate = accuracyDelta < 0;
                    final boolean isSignificantlyLessAccurate = accuracyDelta > accuracyOffsetMeters;
                    final boolean isFromSameProvider = equalsNullSafe(provider_Location.getProvider(), current_Location.getProvider());
                    // The new reading is kept only if it is more accurate, or newer and not less
                    // accurate, or newer, at most 200 m worse and from the same provider.
                    if (!isMoreAccurate && !(isNewer && !isLessAccurate) && !(isNewer && !isSignificantlyLessAccurate && isFromSameProvider)) retVal = false;
                    else retVal = true;
                }
            }
        }

        return retVal;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(getClass().getSimpleName(), "onLocationChanged Called");
        // Only readings judged better are forwarded. Coordinates are formatted as decimal degrees
        // (Location.convert with format 0).
        if (isBetterLocation(location, lastLocation))
            AbusServiceHelper.forwardLog("VALID_GPS", Location.convert(location.getLatitude(), 0), Location.convert(location.getLongitude(), 0));
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(getClass().getSimpleName(), "onProviderDisabled Called " + provider);

        if (provider.equals(LocationManager.GPS_PROVIDER))
            gpsEnabled = false;
        else if (provider.equals(LocationManager.NETWORK_PROVIDER))
            networkEnabled = false;
        else
            Log.e(getClass().getSimpleName(), "onProviderDisabled =" + provider + " unknown");

        // Both flags start false. The first disable of either provider therefore sends DISABLE
        // unless the other one was reported enabled earlier.
        if (!gpsEnabled && !networkEnabled)
            AbusServiceHelper.forwardLog("DISABLE", "1", "1");

    }

    @Override
    public void onProviderEnabled(String provider) {
        if (provider.equals(LocationManager.GPS_PROVIDER))
            gpsEnabled = true;
        else if (provider.equals(LocationManager.NETWORK_PROVIDER))
            networkEnabled = true;
        else
            Log.e(getClass().getSimpleName(), "onProviderDisabled =" + provider + " unknown");
        Log.d(getClass().getSimpleName(), "onProviderEnabled Called");
        // INVALID is forwarded on every enable, including for unknown providers.
        AbusServiceHelper.forwardLog("INVALID", "1", "1");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(getClass().getSimpleName(), "onStatusChanged Called");
    }

}
