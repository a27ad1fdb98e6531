/*
 * Maps sensor readings to one of four Orientation values on Main and calls updateLayoutOrientation
 * only when the stored value changes. values[2] must lie strictly between -8 and 8; a small
 * values[1] selects portrait by the sign of values[0], while a large values[1] selects landscape
 * by its own sign.
 */
package com.ralvevia.dmngapp.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.ralvevia.dmngapp.utils.Logger;
import com.ralvevia.dmngappsdklibrary.api.Orientation;

class MainOrientationSensorListener implements SensorEventListener {

    final Main main;

    MainOrientationSensorListener(Main main) {
        this.main = main;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean hasOrientationChanged = false;

        // Readings with values[2] at or beyond 8 in size, such as -9, leave the orientation as it
        // was.
        if (event.values[2] > -8 && event.values[2] < 8) {
            if (event.values[1] < 4 && event.values[1] > -4) {
                // Example: values (-5, 1, 6) give portrait and (5, 1, 6) reverse portrait;
                // values[0] of exactly 0 changes nothing.
                if (event.values[0] < 0 && main.orientation != Orientation.ORIENTATION_PORTRAIT) {
                    Logger.debug("Main", "onSensorChanged: Portrait");

                    main.orientation = Orientation.ORIENTATION_PORTRAIT;

                    hasOrientationChanged = true;
                } else {
                    if (event.values[0] > 0 && main.orientation != Orientation.ORIENTATION_REVERSE_PORTRAIT) {
                        Logger.debug("Main", "onSensorChanged: Reverse Portrait");

                        main.orientation = Orientation.ORIENTATION_REVERSE_PORTRAIT;

                        hasOrientationChanged = true;
                    }
                }
            }

            // Exclusive of the band above because values[1] cannot be both under 4 and over 8 in
            // size; e.g. (1, 9, 2) gives landscape and (1, -9, 2) reverse landscape.
            if (event.values[1] > 8 || event.values[1] < -8) {
                if (event.values[1] < -2 && main.orientation != Orientation.ORIENTATION_REVERSE_LANDSCAPE) {
                    Logger.debug("Main", "onSensorChanged: Reverse Landscape");

                    main.orientation = Orientation.ORIENTATION_REVERSE_LANDSCAPE;

                    hasOrientationChanged = true;
                } else {
                    if (event.values[1] > 2 && main.orientation != Orientation.ORIENTATION_LANDSCAPE) {
                        Logger.debug("Main", "onSensorChanged: Landscape");

                        main.orientation = Orientation.ORIENTATION_LANDSCAPE;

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
