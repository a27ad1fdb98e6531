/*
 * Maps sensor readings to one of four Orientation values on Main and asks Main to relayout only
 * when the stored value actually changes. values[2] must lie strictly between -8 and 8; then the
 * size of values[1] picks the axis, and the sign of values[0] or values[1] picks the direction.
 */
package com.ralvevia.dmngapp.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.Orientation;

class MainLandscapeSensorListener implements SensorEventListener {

    final Main main;

    MainLandscapeSensorListener(Main main) {
        this.main = main;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean hasOrientationChanged = false;

        // Readings with values[2] at or beyond 8 in size, such as 9.5, leave the orientation
        // untouched.
        if (event.values[2] > -8 && event.values[2] < 8) {
            if (event.values[1] < 4 && event.values[1] > -4) {
                // Example: values (-5, 1, 6) give reverse landscape and (5, 1, 6) give landscape;
                // values[0] of exactly 0 changes nothing.
                if (event.values[0] < 0 && main.orientation != Orientation.ORIENTATION_REVERSE_LANDSCAPE) {
                    Logger.debug("Main", "onSensorChanged: Reverse Landscape");

                    main.orientation = Orientation.ORIENTATION_REVERSE_LANDSCAPE;

                    hasOrientationChanged = true;
                } else {
                    if (event.values[0] > 0 && main.orientation != Orientation.ORIENTATION_LANDSCAPE) {
                        Logger.debug("Main", "onSensorChanged: Landscape");

                        main.orientation = Orientation.ORIENTATION_LANDSCAPE;

                        hasOrientationChanged = true;
                    }
                }
            }

            // This band cannot overlap the one above, since values[1] cannot be both under 4 and
            // over 8 in size; e.g. (1, 9, 2) gives portrait and (1, -9, 2) reverse portrait.
            if (event.values[1] > 8 || event.values[1] < -8) {
                if (event.values[1] < -2 && main.orientation != Orientation.ORIENTATION_REVERSE_PORTRAIT) {
                    Logger.debug("Main", "onSensorChanged: Reverse Portrait");

                    main.orientation = Orientation.ORIENTATION_REVERSE_PORTRAIT;

                    hasOrientationChanged = true;
                } else {
                    if (event.values[1] > 2 && main.orientation != Orientation.ORIENTATION_PORTRAIT) {
                        Logger.debug("Main", "onSensorChanged: Portrait");

                        main.orientation = Orientation.ORIENTATION_PORTRAIT;

                        hasOrientationChanged = true;
                    }
                }
            }
        }

        // Avoid updating the orientation
        // if it has not changed.
        if (hasOrientationChanged && main.orientation != null) {
            main.updateLayoutOrientation();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
