/*
 * Binds model values such as session state, forward status, stream orientation, bitrates, option
 * lists and strings onto Android views, setting their visibility, enabled state, text, icons,
 * tints, spinner contents, seek-bar listeners and RelativeLayout rules. The class holds no fields,
 * so each static method works only on the view and values passed to it. Many methods take boxed or
 * nullable values and map null to a fixed default, such as hidden, unchecked or an unchanged view.
 * Session and forward predicates, slider mapping and bitrate limits come from AppUtils, and the
 * orientation helpers rebuild layout parameters on each call.
 */
package com.ralvevia.dmngapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.b.a_2;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.animations.ProgressAnimation;
import com.ralvevia.dmngapp.listeners.SettingsBinder;
import com.ralvevia.dmngappsdklibrary.api.ForwardStatus;
import com.ralvevia.dmngappsdklibrary.api.Orientation;
import com.ralvevia.dmngappsdklibrary.api.SessionState;
import com.ralvevia.dmngappsdklibrary.api.WhiteBalance;
import com.b.a.f_2;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DataBinder {

    //--------------------------------------------------------------------------------------------
    //---------------------------------- GENERAL METHODS -----------------------------------------
    //--------------------------------------------------------------------------------------------

    /** Maps a flag to VISIBLE or GONE. */
    public static int toVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in its parent's layout.
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * Scales by densityDpi / 160 because 160 dpi is the baseline where one dp equals one pixel.
     * For example, 48 dp at 480 dpi gives 48 * 3 = 144 px. The result is not rounded: 10 dp at 420
     * dpi gives 26.25, and callers that cast to int truncate it.
     */
    public static float dpToPixels(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Finds the TextInputLayout around the field through AppUtils and hands it to the watcher
     * together with the clear view. addTextChangedListener adds and does not replace, so each call
     * registers one more watcher on the same field.
     */
    public static void watchTextInput(TextInputEditText textInputEditText, final View view) {
        TextInputLayout layout = AppUtils.findInputLayout(textInputEditText);
        textInputEditText.addTextChangedListener(new ClearButtonTextWatcher(view, layout));
    }

    public static void setDrawerLocked(DrawerLayout view, SessionState sessionState) {
        // While a live session is active the drawer is locked closed, so it cannot be swiped open.
        // In every other state, including a null state if AppUtils accepts it, the drawer is
        // unlocked again.
        if (AppUtils.isLiveActive(sessionState)) {
            view.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            view.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

    }

    /**
     * A null flag leaves the animator untouched. Only a SimpleItemAnimator exposes the
     * change-animation switch, so a custom or null animator is silently skipped.
     */
    public static void setItemAnimationEnabled(RecyclerView recyclerView, Boolean enabled) {
        if (enabled != null) {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(enabled);
            }
        }
    }

    /**
     * The Integer is unboxed by the switch, so a null value throws NullPointerException. The code
     * 2 passes HORIZONTAL and 1 passes VERTICAL to the layout manager, and any other code leaves
     * it alone. The cast requires the RecyclerView to use a LinearLayoutManager.
     */
    public static void setLayoutOrientation(RecyclerView recyclerView, Integer streamOrientation) {
        switch (streamOrientation) {
            case 2:
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                llm.b(LinearLayoutManager.HORIZONTAL);
                break;
            case 1:
                LinearLayoutManager llm2 = (LinearLayoutManager) recyclerView.getLayoutManager();
                llm2.b(LinearLayoutManager.VERTICAL);
                break;
            default:
                break;
        }
    }


    public static void setSwitchChecked(SwitchCompat switchCompat, Boolean newState) {
        // Null is treated as false, so an unknown state leaves the switch unchecked rather than
        // keeping its old value.
        if (newState != null && newState) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
    }

    public static void setSize(View view, float width, float height)
    {
        // The int casts truncate toward zero, so 10.9 becomes 10. The existing LayoutParams object
        // is changed in place, and the new size shows at the view's next layout pass.
        view.getLayoutParams().width = (int) width;
        view.getLayoutParams().height = (int) height;
    }

    public static void bindClearButton(View clearButton, TextInputEditText editText) {
        Context context = clearButton.getContext();
        // The text is trimmed first, so a field holding only spaces counts as empty. For example,
        // "  " trims to "" and hides the button.
        String value = editText.getText().toString().trim();

        if (value.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            clearButton.setEnabled(true);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the field's width does not jump
            // as text appears or is cleared.
            clearButton.setVisibility(View.INVISIBLE);
            clearButton.setEnabled(false);
        }

        // A new listener is set on every bind and replaces the previous one. It gets the field and
        // the button's context.
        clearButton.setOnClickListener(new ClearTextClickListener(editText, context));
    }

    public static void alignToView(View view, View alignToView) {

        // The cast requires the view's parent to be a RelativeLayout. The rules are added to the
        // existing params, so earlier rules stay in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, alignToView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_START, alignToView.getId());
        // Setting the params back makes the view lay out again with the new alignment.
        view.setLayoutParams(layoutParams);
    }

    public static void setVisibilityByState(View view, SessionState state) {

        // The view is hidden (GONE) only while a live session is active and shown otherwise, which
        // is the reverse of the drawer lock above.
        if (AppUtils.isLiveActive(state)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the settings container is affected. For that id, all four orientations add the same two
     * rules: centred horizontally and aligned to the parent bottom. Any other view id falls to the
     * default and is left unchanged. For the matching id, a null orientation throws
     * NullPointerException in the enum switch.
     */
    public static void applyOrientationRules(View control, Orientation streamOrientation) {
        switch (control.getId()) {
            case R.id.settingsContainerRelativeLayout:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) control.getLayoutParams();
                switch (streamOrientation) {
                    case ORIENTATION_PORTRAIT:
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                    case ORIENTATION_LANDSCAPE:
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                    case ORIENTATION_REVERSE_PORTRAIT:
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                    case ORIENTATION_REVERSE_LANDSCAPE:
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                }

            default:
                break;

        }

    }

    /**
     * Places one control of a fixed set, picked by controlId, relative to alignToView. It starts
     * from a fresh RelativeLayout.LayoutParams that keeps only the old width, height and margins,
     * so rules from an earlier call never pile up. A null orientation or a null controlId throws
     * NullPointerException in its switch. An unknown id gets no rules but still has its rotation
     * set.
     */
    public static void placeControl(View control, Orientation controlOrientation, View alignToView, String controlId) {
        Context context = control.getContext();
        RelativeLayout.LayoutParams oldLayoutParams = (RelativeLayout.LayoutParams) control.getLayoutParams();
        // A newly built LayoutParams has no rules. This is why a control can move between the
        // portrait and landscape rule sets without leftover ALIGN or BELOW rules.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(oldLayoutParams.width, oldLayoutParams.height);
        layoutParams.setMargins(oldLayoutParams.getMarginStart(), oldLayoutParams.topMargin,oldLayoutParams.getMarginEnd(),oldLayoutParams.bottomMargin);
        switch (controlOrientation) {
            case ORIENTATION_PORTRAIT:
            case ORIENTATION_REVERSE_PORTRAIT:
                switch (controlId) {
                    case "previous":
                        layoutParams.addRule(RelativeLayout.START_OF, alignToView.getId());
                        break;
                    case "side":
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // Translation is in pixels, so the dp value goes through dpToPixels. For
                        // example, 48 dp at 320 dpi moves the control down by 96 px.
                        control.setTranslationY(dpToPixels(48,context));
                        control.setRotation(90);
                        break;
                    case "next":
                        layoutParams.addRule(RelativeLayout.END_OF, alignToView.getId());
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                    case "topEnd":
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.addRule(RelativeLayout.ALIGN_END, alignToView.getId());
                        break;
                    case "topEndNetwork":
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, alignToView.getId());
                        // Translations stay on the view across calls. Only the cases that set them
                        // change them, so a control moved here keeps the offset until another case
                        // overwrites it.
                        control.setTranslationY(dpToPixels(16,context));
                        control.setTranslationX(dpToPixels(0,context));
                        break;
                    case "topEndNetworkGraph":
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, alignToView.getId());
                        control.setTranslationY(dpToPixels(25,context));
                        control.setTranslationX(-dpToPixels(0,context));
                        break;
                }
                // Applied after the inner switch, so every portrait control id, including unknown
                // ones, ends at 270 degrees.
                control.setRotation(270);
                break;
            case ORIENTATION_LANDSCAPE:
            case ORIENTATION_REVERSE_LANDSCAPE:
                switch (controlId) {
                    case "previous":
                        layoutParams.addRule(RelativeLayout.START_OF, alignToView.getId());
                        break;
                    case "side":
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ABOVE, alignToView.getId());
                        control.setTranslationY(0);
                        break;
                    case "next":
                        layoutParams.addRule(RelativeLayout.END_OF, alignToView.getId());
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                    case "topEnd":
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        layoutParams.addRule(RelativeLayout.BELOW,alignToView.getId());
                        break;
                    case "topEndNetwork":
                        layoutParams.addRule(RelativeLayout.ALIGN_END, alignToView.getId());
                        layoutParams.addRule(RelativeLayout.BELOW,alignToView.getId());
                        // The negative Y lifts the network indicator up by 30 dp after it is
                        // placed BELOW the anchor. For example, at 480 dpi this is -90 px, with 12
                        // px to the right for the 4 dp X shift.
                        control.setTranslationY(-dpToPixels(30,context));
                        control.setTranslationX(dpToPixels(4,context));
                        break;
                    case "topEndNetworkGraph":
                        layoutParams.addRule(RelativeLayout.ALIGN_END, alignToView.getId());
                        layoutParams.addRule(RelativeLayout.BELOW,alignToView.getId());
                        control.setTranslationY(-dpToPixels(50,context));
                        control.setTranslationX(dpToPixels(15,context));

                        break;
                }
                // Landscape puts the rotation back to zero, which undoes a 270-degree turn left
                // from an earlier portrait call.
                control.setRotation(0);
                break;
        }
        // The fresh params only take effect once they are assigned here. Rotation and translation
        // were already applied directly on the view.
        control.setLayoutParams(layoutParams);
    }


    /**
     * Sets rotation and RelativeLayout rules for a control given by controlId under the stream
     * orientation. Like placeControl, it starts from a copy holding only size and margins, so
     * rules do not pile up across calls. The rotation is stored in a local and applied once at the
     * end, so each case only has to pick the final angle.
     */
    public static void rotateControl(View control, Orientation streamOrientation, String controlId) {
        int  rotationDegrees = 0;
        Context context = control.getContext();

        RelativeLayout.LayoutParams oldLayoutParams = (RelativeLayout.LayoutParams) control.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(oldLayoutParams.width, oldLayoutParams.height);
        layoutParams.setMargins(oldLayoutParams.getMarginStart(), oldLayoutParams.topMargin,oldLayoutParams.getMarginEnd(),oldLayoutParams.bottomMargin);
        // The zoom layout is matched ignoring case and handled before the other ids, so
        // "ZoomLayout" never reaches the exact-match switch below.
        if (controlId.equalsIgnoreCase("zoomLayout")) {
            switch (streamOrientation) {
                case ORIENTATION_PORTRAIT:
                case ORIENTATION_LANDSCAPE:
                // Default shares this branch, so any orientation not listed as reversed gives end
                // alignment at 270 degrees. The reversed orientations mirror it to the start at 90
                // degrees.
                default:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    rotationDegrees = 270;
                    break;
                case ORIENTATION_REVERSE_PORTRAIT:
                case ORIENTATION_REVERSE_LANDSCAPE:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    rotationDegrees = 90;
                    break;
            }
        } else {
            switch (streamOrientation) {
                case ORIENTATION_PORTRAIT:
                case ORIENTATION_REVERSE_PORTRAIT:
                    // 270 is the portrait base angle. Cases that do not override it, such as
                    // "action" or "network", keep it.
                    rotationDegrees = 270;
                    switch (controlId) {
                        case "zoom":
                            // the zoom control keeps its current layout parameters
                            layoutParams = oldLayoutParams;
                            // In portrait the zoom control is not rotated, while the landscape
                            // branch turns it to 90. Either way its old rules stay, because the
                            // old params object is reused.
                            rotationDegrees = 0;
                            break;
                        case "side":
                            rotationDegrees = 0;
                            break;
                        case "snapshot":
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            // For example, at 160 dpi the snapshot control moves -45 px on X and
                            // -14 px on Y with a 180-degree turn. The landscape case swaps the
                            // offsets and turns it 270.
                            control.setTranslationY(dpToPixels(-14,context));
                            control.setTranslationX(dpToPixels(-45,context));

                            rotationDegrees = 180;
                            break;
                        case "action":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            break;
                        case "settings":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            break;
                        case "burger":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            break;
                        case "network":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            break;
                        case "storageAlert":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            break;
                        case "timeInfo":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            break;
                        case "audio":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            control.setTranslationX(-dpToPixels(20,context));
                            control.setTranslationY(dpToPixels(10,context));
                            break;
                        default:
                            // An unknown id in portrait gets no rotation and the rule-less copy,
                            // so it loses any alignment it had.
                            rotationDegrees = 0;
                            break;
                    }
                    break;
                case ORIENTATION_LANDSCAPE:
                case ORIENTATION_REVERSE_LANDSCAPE:
                    // Landscape base angle. In this branch only "zoom" and "snapshot" change it,
                    // and an unknown id keeps 0 with no rules.
                    rotationDegrees = 0;
                    switch (controlId) {
                        case "zoom":
                            // the zoom control keeps its current layout parameters
                            layoutParams = oldLayoutParams;
                            rotationDegrees = 90;
                            break;
                        case "side":
                            rotationDegrees = 0;
                            break;
                        case "snapshot":
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            control.setTranslationY(dpToPixels(-45,context));
                            control.setTranslationX(dpToPixels(14,context));
                            rotationDegrees = 270;
                            break;
                        case "action":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            break;
                        case "settings":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            break;
                        case "burger":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            break;
                        case "network":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            break;
                        case "storageAlert":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            break;
                        case "timeInfo":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            break;
                        case "audio":
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            control.setTranslationX(dpToPixels(0,context));
                            // Setting both offsets to zero clears the portrait shift of (-20 dp,
                            // 10 dp) when the audio control returns to landscape.
                            control.setTranslationY(dpToPixels(0,context));
                            break;

                    }
                    break;
            }
        }

        // An orientation outside the listed cases reaches here with rotation 0 and the rule-less
        // copy.
        control.setRotation(rotationDegrees);
        control.setLayoutParams(layoutParams);
    }


    /** For some view, visibility is dependent on the view of the data */
    public static void setVisibleIf(View view, Boolean newVisibility) {
        // Null counts as false, so the view is GONE until a true value arrives.
        if ((newVisibility != null) && newVisibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisibleIfMultiple(View view, List<String> newVisibility) {


        // Shown only when the list has at least two entries. A single entry, an empty list or null
        // all give GONE, so there is nothing to pick from.
        if ((newVisibility != null) && newVisibility.size() > 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }


    }

    //--------------------------------------------------------------------------------------------
    //--------------------------------- View enable state ----------------------------------------
    //--------------------------------------------------------------------------------------------

    public static void setEnabledState(View view, boolean newState) {
        view.setEnabled(newState);
    }

    public static void setEnabledAndVisible(View view, boolean hasTrove, boolean isForwarding) {
        // There are three outcomes. Without hasTrove the view is GONE and its enabled flag is left
        // as it was. With hasTrove while forwarding it is disabled and INVISIBLE, keeping its
        // space. Otherwise it is enabled and visible.
        if (hasTrove) {
            if (isForwarding) {
                view.setEnabled(false);
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setEnabled(true);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    //--------------------------------------------------------------------------------------------
    //------------------------------------- General use views -----------------------------------
    //--------------------------------------------------------------------------------------------

    public static void tintByMatch(ImageView imageView, int enabledColor, int disabledColor, ConnectionType connectionType, ConnectionType selectedId) {
        Context context = imageView.getContext();
        // The two connection types are compared by identity, which matches equality for enum
        // constants. The icon gets enabledColor only when the view's type is the selected one.
        if (selectedId == connectionType) {
            // From API 21 the drawable is tinted through DrawableCompat.setTint. Older versions
            // use an SRC_IN colour filter instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                DrawableCompat.setTint(imageView.getDrawable(), enabledColor);
            } else {
                // mutate() gives this drawable its own state, so the filter does not spread to
                // other views that load the same drawable resource.
                imageView.getDrawable().mutate().setColorFilter(enabledColor, PorterDuff.Mode.SRC_IN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                DrawableCompat.setTint(imageView.getDrawable(), disabledColor);
            } else {
                imageView.getDrawable().mutate().setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public static void setVisibleIfContains(ImageView imageView, WhiteBalance option, List<WhiteBalance> list) {
        boolean displayView = false;
        // Enum constants are compared by identity. A null list throws NullPointerException, and an
        // empty list leaves the flag false, so the view is GONE.
        for (int i = 0; i < list.size(); i++) {
            if (option == list.get(i))
                displayView = true;
        }

        if (!displayView) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void setWifiIcon(ImageView imageView, Integer signalLevel) {
        Context context = imageView.getContext();
        // Any positive level shows the full-signal icon. Zero, negative or null shows the off
        // icon, and no level in between is drawn.
        if (signalLevel != null && signalLevel > 0) {
            imageView.setImageDrawable(a_2.a(context,R.drawable.ic_signal_wifi_4_bar));
        } else {
            imageView.setImageDrawable(a_2.a(context, R.drawable.ic_signal_wifi_off));
        }
    }
    public static void loadImageFromPath(ImageView imageView, String path) {
        Context context = imageView.getContext();
        // A null or empty path leaves the ImageView as it is, so it keeps any image bound earlier.
        // A non-empty path is turned into a file Uri for the loader chain below.
        if (path != null && !path.equals("")) {
            File imgFile = new File(path);
            if (imgFile != null) {
                Uri imageUri = Uri.fromFile(imgFile);

                f_2.b(context)
                        .a(imageUri)
                        .a()
                        .d()
                        .a(R.drawable.ic_description)
                        .a(imageView);
            }
        }
    }

    public static void setTintEnabled(ImageView imageView, boolean enabled, int enabledColor, int disabledColor) {
        // Enabled is set before the filter is chosen. The filter uses SRC_IN, so the drawable's
        // shape is kept and filled with the chosen colour.
        imageView.setEnabled(enabled);
        PorterDuffColorFilter colorFilter = enabled
                ? new PorterDuffColorFilter(enabledColor, PorterDuff.Mode.SRC_IN)
                : new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
        imageView.getDrawable().setColorFilter(colorFilter);
    }

    /** Animates to the current progress; validation and success show as complete. */
    public static void reportForwardProgress(ProgressBar progressBar, ForwardStatus state,
                                             Integer progressVal, ProgressAnimation animation) {
        // Nothing happens unless both the progress value and the animation exist. Validation and
        // success force 100. For example, FORWARD_IN_PROGRESS with 40 animates to 40, while
        // FORWARD_VALIDATION with 40 animates to 100.
        if(progressVal != null && animation != null)
            animation.animateTo((state == ForwardStatus.FORWARD_VALIDATION
                    || state == ForwardStatus.FORWARD_SUCCESS) ? 100 : progressVal);
    }


    /** Shows the forward button while forwarding or connecting. */
    public static void setForwardButtonState(RelativeLayout relativeLayout, ForwardStatus fs, SessionState ss) {
        Context context = relativeLayout.getContext();

        // A null session state gives the hidden branch. The active-forward check comes first, and
        // CONNECTING shows the button too. INVISIBLE keeps its space so nearby views do not shift.
        if (ss!=null && (AppUtils.isForwardActive(ss) || ss == SessionState.CONNECTING)) {
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setEnabled(true);
        } else {
            relativeLayout.setVisibility(View.INVISIBLE);
            relativeLayout.setEnabled(false);
        }
    }

    public static void setBitrateProgress(SeekBar seekBar, int bitrate) {
        Context context = seekBar.getContext();
        // The bitrate is mapped onto the bar by AppUtils.valueToSlider with fixed bounds of 1500
        // and 20000. bindForwardSeekBar sets the bar's maximum of 50.
        int newProgress = AppUtils.valueToSlider(bitrate, 1500, 20000);
        seekBar.setProgress(newProgress);
    }



    public static void setSeekListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener seekListener) {
        seekBar.setOnSeekBarChangeListener(seekListener);
    }

    public static void bindForwardSeekBar(SeekBar seekBar, SettingsBinder dataBinder, TextView dataSource) {
        Context context = seekBar.getContext();
        // The bar runs from 0 to 50. The listener gets the context, the text view and the binder,
        // so a user's drag reaches the settings binder.
        seekBar.setMax(50);
        seekBar.incrementProgressBy(1);
        seekBar.setOnSeekBarChangeListener(new SecondsSeekBarListener(context, dataSource, dataBinder));
    }

    public static void setSpinnerListener(Spinner spinner, AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public static void selectStreamMode(Spinner spinner, DeviceListItem streamMode) {
        if (streamMode != null) {
            // The positions must match the order of the spinner's entries: NONE at 0, HDR at 1,
            // XSTREAM at 2. Any other value, or null, keeps the current selection.
            switch (streamMode) {
                case NONE:
                    spinner.setSelection(0);
                    break;
                case HDR:
                    spinner.setSelection(1);
                    break;
                case XSTREAM:
                    spinner.setSelection(2);
                    break;
                default:
                    break;
            }
        }
    }


    public static void selectDeviceKind(Spinner spinner, ServerType deviceKind) {
        if (deviceKind != null) {
            // STREAMHUB maps to position 0 and MANAGER to 1, which must match the spinner's
            // entries. Other kinds and null change nothing.
            switch (deviceKind) {
                case STREAMHUB:
                    spinner.setSelection(0);
                    break;
                case MANAGER:
                    spinner.setSelection(1);
                    break;
                default:
                    break;
            }
        }
    }

    public static void selectCodec(Spinner spinner, String codec) {
        if (codec != null) {
            // Matching is exact and case-sensitive, so "H264" or any other codec leaves the
            // selection unchanged.
            if (codec.equals("h264")) {
                spinner.setSelection(0);
            } else if (codec.equals("h265")) {
                spinner.setSelection(1);
            }
        }
    }

    public static void setSpinnerItems(Spinner spinner, String selectedItem, List<String> array) {
        Context context = spinner.getContext();
        // A null list leaves the spinner unchanged. An empty list sets an empty adapter and
        // selects nothing. The closed spinner uses the app's item layout, while the open list uses
        // the platform dropdown layout.
        if (array != null ) {
            String[] items = new String[array.size()];
            for (int i = 0; i < array.size(); i++) {
                items[i] = array.get(i);
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_dropdown_item, items);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(spinnerArrayAdapter);
            for (int i = 0; i < array.size(); i++) {
                // selectedItem must not be null when the list has entries, or equals throws
                // NullPointerException. The loop does not stop at a match, so with duplicate
                // entries the last matching index is selected.
                if (selectedItem.equals(array.get(i))) {
                    spinner.setSelection(i);
                }
            }
        }
    }

    public static void setSignedNumber(TextView tv, int value) {
        // Only values above zero get a plus sign. For example, 5 gives "+5", 0 gives "0" and -3
        // gives "-3".
        String signedInt = value > 0 ? "+" + value : String.valueOf(value);
        tv.setText(signedInt);
    }


    public static void setDeviceKindText(TextView textView, ServerType deviceKind) {
        Context context = textView.getContext();
        // A null or unlisted kind leaves the text view's old text in place.
        if (deviceKind != null) {
            switch (deviceKind) {
                case STREAMHUB:
                    textView.setText(context.getString(R.string.streamhub));
                    break;
                case MANAGER:
                    textView.setText(context.getString(R.string.manager));
                    break;
                default:
                    break;
            }
        }
    }

    public static void setForwardButtonText(TextView tv, SessionState state) {
        Context context = tv.getContext();
        if (state != null) {
            // The active-forward check comes first, then CONNECTING. Every other state, and null,
            // shows the forward verb.
            if (AppUtils.isForwardActive(state)) {
                tv.setText(context.getString(R.string.stopForward));
            } else if (state == SessionState.CONNECTING) {
                tv.setText(context.getString(R.string.connecting));
            } else {
                tv.setText(context.getString(R.string.forward_verb));
            }
        } else {
            tv.setText(context.getString(R.string.forward_verb));
        }
    }



    public static void setForwardProgressText(TextView tv, SessionState sessionState, ForwardStatus forwardState, Integer forwardProgress) {
        Context context = tv.getContext();
        // Logs both states on every bind, before any null check, so null values also show in the
        // log.
        Logger.log("DataBinder","setForwardProgressTextView - state: " + sessionState +" - forwardState: " + forwardState);
        if (sessionState != null) {
            // Only CONNECTING, FORWARD_STARTING, FORWARD_STOPPING and FORWARDING produce text. Any
            // other session state, and null, clears the view to an empty string.
            switch (sessionState) {
                case CONNECTING:
                    tv.setText(context.getString(R.string.connecting));
                    break;
                case FORWARD_STARTING:
                    tv.setText(context.getString(R.string.forwardStarting));
                    break;
                case FORWARD_STOPPING:
                    tv.setText(context.getString(R.string.forwardStopping));
                    break;
                case FORWARDING:
                    // While forwarding, the finer forward status picks the message. A null status
                    // is shown as starting, since forwarding has begun but no status has arrived
                    // yet.
                    if (forwardState != null) {
                        switch (forwardState) {
                            case FORWARD_STARTING:
                                tv.setText(context.getString(R.string.forwardStarting));
                                break;
                            case FORWARD_IN_PROGRESS:
                                // The progress value is passed into the formatted resource. If
                                // forwardProgress is null, String formatting shows it as "null".
                                tv.setText(context.getString(R.string.forwarding_x_percent, forwardProgress));
                                break;
                            case FORWARD_STOPPED:
                                tv.setText(context.getString(R.string.forwardStopped));
                                break;
                            case FORWARD_VALIDATION:
                                tv.setText(context.getString(R.string.validating));
                                break;
                            case FORWARD_SUCCESS:
                                tv.setText(context.getString(R.string.success));
                                break;
                            case FORWARD_ERROR:
                                tv.setText(context.getString(R.string.error));
                                break;
                            case FORWARD_CREATE_ERROR:
                                tv.setText(context.getString(R.string.forwardCreateError));
                                break;
                            case FORWARD_FILE_WRITE_ERROR:
                                tv.setText(context.getString(R.string.fileWriteError));
                                break;
                            case FORWARD_ALREADY_EXISTS:
                                tv.setText(context.getString(R.string.fileAlreadyForwarded));
                                break;
                            default:
                                tv.setText("");
                        }
                    } else {
                        tv.setText(context.getString(R.string.forwardStarting));
                    }
                    break;
                default:
                    tv.setText("");
            }
        } else {
                tv.setText("");
        }
    }


    public static void setForwardPercentVisibility(TextView tv, SessionState sessionState, ForwardStatus forwardState, Integer forwardProgress, Boolean forwardHidden) {
        Context context = tv.getContext();
        // The view is left untouched unless all four values are non-null. For example, a null
        // progress keeps both the old text and the old visibility.
        if (sessionState != null && forwardState != null && forwardProgress != null && forwardHidden != null) {
            if (sessionState == SessionState.FORWARDING && forwardState == ForwardStatus.FORWARD_IN_PROGRESS && !forwardHidden) {
                tv.setText(context.getString(R.string.x_percent, forwardProgress));
                tv.setVisibility(View.VISIBLE);
            } else if (sessionState == SessionState.CONNECTED) {
                tv.setVisibility(View.GONE);
            }
        }
    }



    public static void setKbpsText(TextView textView, Integer kbps) {
        Context context = textView.getContext();
        textView.setText(context.getString(R.string.x_kbps, kbps));
    }




    public static void setFormattedNameText(TextView textView, String name) {
        Context context = textView.getContext();
        if (name != null) {
            // "auto" and "0" both map to the localised auto label. A null name leaves the text
            // unchanged.
            if (!name.equals("auto") && !name.equals("0")) {
                if (name.toUpperCase().contains("ISO")) {
                    // Comparison is on the upper-cased name, and the result stays upper case with
                    // "ISO" removed. For example, "iso_800" becomes "_800" here and "800" after
                    // the underscore step.
                    name = name.toUpperCase().replaceAll("ISO","");
                }
                // Names with an underscore are shown upper case without underscores, so
                // "day_light" becomes "DAYLIGHT". Names without one keep their original case, so
                // "cloudy" stays "cloudy".
                textView.setText(   name.toUpperCase().contains("_")
                                    ? name.toUpperCase().replaceAll("_","")
                                    : name  );

            } else {
                textView.setText(context.getString(R.string.auto));
            }
        }
    }


    /*** Loading progress */

    public static void setProgressVisibility(CircularProgressView progressView, SessionState sessionState, ForwardStatus forwardState, Integer forwarding, String progressType) {
        // Any null argument leaves the progress view unchanged. A progressType other than the two
        // handled strings also changes nothing.
        if (sessionState != null && forwardState != null && forwarding != null && progressType != null) {
            if (progressType.equals("indeterminate")) {
                // The indeterminate spinner depends only on the forward status: it shows for idle,
                // starting and validation, whatever the session state is.
                if (forwardState == ForwardStatus.FORWARD_IDLE || forwardState == ForwardStatus.FORWARD_STARTING || forwardState == ForwardStatus.FORWARD_VALIDATION) {
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
            } else if (progressType.equals("forwarding")) {
                if (sessionState == SessionState.FORWARDING && forwardState == ForwardStatus.FORWARD_IN_PROGRESS) {
                    // The progress is set before the view is shown, so it never appears with a
                    // stale value.
                    progressView.setProgress(forwarding);
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * loading progress
     */
    public static void setCircularProgress(CircularProgressView progressView, Integer progress) {
        if (progress != null) progressView.setProgress(progress);
    }

    /** Hides the view when the flag is set. */
    public static void setVisibleUnless(View view, Boolean hidden) {
        // Null counts as not hidden, so the view is VISIBLE until a true value arrives.
        if((hidden != null) && hidden){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view,List<String> rItems) {
        if((rItems != null) && rItems.size() >1){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE); // on default view is gone
        }
    }

    public static void setCellularIcon(ImageView imageView, Integer signalLevel) {
        Context context = imageView.getContext();
        // Same threshold as the Wi-Fi icon: any positive level shows the full-bar cellular icon,
        // and zero, negative or null shows the off icon.
        if (signalLevel != null && signalLevel > 0) {
            imageView.setImageDrawable(a_2.a(context,R.drawable.ic_signal_cellular_4_bar));
        } else {
            imageView.setImageDrawable(a_2.a(context, R.drawable.ic_signal_cellular_off));
        }
    }




    public static void setManagerProgress(SeekBar seekBar, int bitrate) {
        Context context = seekBar.getContext();
        // The bounds come from AppUtils for this context and are the same ones bindManagerSeekBar
        // passes to its listener. This keeps the bar position and the listener's value in step.
        int min = AppUtils.getMinBitrate(context);
        int max = AppUtils.getMaxBitrate(context);
        int newProgress = AppUtils.bitrateToSlider(bitrate, min, max);
        seekBar.setProgress(newProgress);
    }

    public static void bindManagerSeekBar(SeekBar seekBar, SettingsBinder dataBinder, TextView dataSource) {
        Context context = seekBar.getContext();
        int min = AppUtils.getMinBitrate(context);
        int max = AppUtils.getMaxBitrate(context);

        // A maximum of 19 gives 20 positions, 0 to 19. The listener converts a position to a
        // bitrate between min and max.
        seekBar.setMax(19);
        seekBar.incrementProgressBy(1);

        seekBar.setOnSeekBarChangeListener(new BitrateSeekBarListener(min, max, context, dataSource, dataBinder));
    }

    /** Fills the spinner and selects the matching item. */
    public static void setSpinnerItemsWithSelection(Spinner spinner, String selectedItem, List<String> list) {
        // Works like setSpinnerItems. A null list leaves the spinner as is, a null selectedItem
        // with a non-empty list throws NullPointerException, and with duplicate entries the last
        // match is selected.
        Context context = spinner.getContext();
        if (list != null ) {
            String[] items = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = list.get(i);
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_dropdown_item, items);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(spinnerArrayAdapter);
            for (int i = 0; i < list.size(); i++) {
                if (selectedItem.equals(list.get(i))) {
                    spinner.setSelection(i);
                }
            }
        }
            }

    public static void setSecondsText(TextView textView, int option) {
        Context context = textView.getContext();
        // Milliseconds under 5000 are shown with one decimal, so 2500 gives "2.5". From 5000 up,
        // integer division drops the fraction, so 12700 gives "12". Locale.US keeps the decimal
        // point as a dot.
        textView.setText( context.getString( R.string.x_sec, (option < 5000) ?
                String.format( Locale.US, "%.1f", ((float)option / 1000)) : String.format( Locale.US, "%d", option / 1000 )));
    }

    public static void setConnectionNameText(TextView textView, String connectionName) {
        Context context = textView.getContext();
        // Null and empty names both fall back to the localised untitled label. A name of only
        // spaces is shown as it is.
        if (connectionName != null && !connectionName.equals("")) {
            textView.setText(connectionName);
        } else {
            textView.setText(context.getString(R.string.untitledConnection));
        }
    }


    public static void setDisabledWhen(View view, Boolean disabled) {
        // Null counts as not disabled. Disabling also makes the view INVISIBLE, keeping its space
        // in the layout.
        if (disabled != null && disabled) {
            view.setEnabled(false);
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setEnabled(true);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setBitrateText(TextView textView, int kbps) {
        Context context = textView.getContext();

        // Below 1000 the value is shown in kbps. From 1000 up, integer division gives whole Mbps,
        // so 2500 shows as 2 and 999 stays 999 kbps.
        textView.setText(kbps < 1000 ? context.getString(R.string.x_kbps, kbps) : context.getString(R.string.x_mbps, (kbps / 1000)));
    }

    public static void setLastConnectionText(TextView textView, String timestamp) {
        Context context = textView.getContext();
        // The string must hold a whole number of epoch milliseconds, or parseLong throws
        // NumberFormatException. Zero, negative or null hides the view.
        if ((timestamp != null) && Long.parseLong(timestamp) > 0) {
            Long date = Long.parseLong(timestamp);

            // SimpleDateFormat.format accepts the boxed Long as milliseconds. No locale is passed,
            // so day and month names follow the device's default locale.
            textView.setText( context.getString(R.string.lastConnectionOn_x,
                    new SimpleDateFormat("E dd MMM yyyy").format(date)) );
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void setCheckedOrSelected(View view, Boolean state) {
        // Null leaves the view unchanged. A ToggleButton gets checked, and any other view gets its
        // selected state, which drives state-list drawables.
        if (state != null) {
            if (view instanceof ToggleButton) {
                ((ToggleButton) view).setChecked(state);
            } else {
                view.setSelected(state);
            }
        }
    }
}
