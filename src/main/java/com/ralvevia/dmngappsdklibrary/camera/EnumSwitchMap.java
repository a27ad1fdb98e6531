package com.ralvevia.dmngappsdklibrary.camera;

import com.ralvevia.dmngappsdklibrary.api.FocusMode;
import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;

/** Switch case indexes for WhiteBalance and FocusMode values.
 */
class EnumSwitchMap {

    /**
     * Each table is indexed by enum ordinal. A slot holds the case label for that constant,
     * starting at 1, and 0 means no case matches. The arrays are sized from values().length, so
     * they follow the enum as loaded at runtime.
     */
    static final int[] $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance =
            new int[WhiteBalance.values().length];
    /**
     * Every number here must match the case labels of the switches that read the table. This V1
     * table has INFINITY but no white balance OFF, so OFF stays 0.
     */
    static final int[] $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode;

    static {
        // Each constant is looked up in its own try block. If one is missing from the runtime
        // enum, NoSuchFieldError leaves only that slot at 0 and the other entries are still
        // filled.
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.INCANDESCENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.FLUORESCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.WARM_FLUORESCENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.DAYLIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.CLOUDY_DAYLIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.TWILIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$WhiteBalance[WhiteBalance.SHADE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        // This array is assigned inside the static block because it is final and has no
        // initializer. Like the white balance table, it is sized by the loaded enum.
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
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.INFINITY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.EDOF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
        try {
            $SwitchMap$com$ralvevia$dmngappsdklibrary$api$FocusMode[FocusMode.MACRO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            // Ignore if not available
        }
    }
}
