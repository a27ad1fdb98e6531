package com.ralvevia.dmngappsdklibrary.camera;

import com.ralvevia.dmngappsdklibrary.api.FocusMode;
import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;

/** Switch case indexes for WhiteBalance and FocusMode values.
 */
class EnumSwitchMap2 {

    /**
     * Same scheme as the V1 table: index by ordinal, case labels start at 1, and 0 means no case.
     * Here white balance OFF is label 1, shifting the others up by one compared with V1.
     */
    static final int[] $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance =
            new int[WhiteBalance.values().length];
    /**
     * This table has no INFINITY entry, so that mode stays 0 and matches no case. EDOF and MACRO
     * are labels 5 and 6 here.
     */
    static final int[] $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode;

    static {
        // A constant missing from the runtime enum throws NoSuchFieldError. That slot stays 0
        // without affecting the remaining entries.
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.INCANDESCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.FLUORESCENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.WARM_FLUORESCENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.DAYLIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.CLOUDY_DAYLIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.TWILIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.SHADE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode = new int[FocusMode.values().length];
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.CONTINUOUS_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.CONTINUOUS_PICTURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.EDOF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.MACRO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
    }

}
