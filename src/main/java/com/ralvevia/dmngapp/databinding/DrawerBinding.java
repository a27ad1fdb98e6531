/*
 * Binds the navigation drawer layout. It holds its rows, icons, texts and mode switch, routes row
 * clicks and switch changes to a MainScreenHandler, and colours the live and record entries and
 * the edition label from the stream mode and edition. Setters set dirtyFlags bits, which b()
 * snapshots and clears under the lock, and listeners are attached only under the full-rebind bit
 * 16. ActivityMainBinding forwards its stream mode, edition and menu state here and checks this
 * binding's pending flags through c().
 */
package com.ralvevia.dmngapp.databinding;

import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class DrawerBinding extends android.a.n implements android.a.b.a.b, android.a.b.a.d {
    private static final android.a.w sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView connectionsText;
    public final TextView forwardText;
    private com.ralvevia.dmngapp.listeners.MainScreenHandler actions;
    /**
     * Bits are 1 actions, 2 edition, 8 streamMode and 16 full rebind; the other bits b() sets last
     * only for that pass.
     */
    private long dirtyFlags;
    public final TextView titleText;
    public final RelativeLayout forwardLayout;
    private final RelativeLayout backLayout;
    private final RelativeLayout recordLayout;
    private final RelativeLayout liveLayout;
    private final RelativeLayout connectLayout;
    private final RelativeLayout settingsLayout;
    private final ImageView liveIcon;
    private final RelativeLayout connectionsLayout;
    private final ImageView recordIcon;
    private final RelativeLayout logoutLayout;
    public final TextView recordText;
    public final SwitchCompat modeToggle;
    public final TextView statusText;
    private final View.OnClickListener aboutClickListener;
    private final View.OnClickListener connectionsClickListener;
    private final View.OnClickListener liveClickListener;
    private final View.OnClickListener toggleClickListener;
    private final View.OnClickListener recordClickListener;
    private final View.OnClickListener forwardClickListener;
    private final CompoundButton.OnCheckedChangeListener modeCheckedListener;
    public final TextView settingsText;
    private final View.OnClickListener settingsClickListener;
    private com.ralvevia.dmngapp.utils.SettingsMode edition;
    private com.ralvevia.dmngapp.utils.ConnectionType streamMode;

    public DrawerBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Replaced with the full-rebind bit 16 by markDirty at the end of the constructor.
        this.dirtyFlags = -1;
        // Slots 0 to 13 are cleared with setTag(null), and slots 14 to 16 are the three texts
        // registered by id.
        Object[] os = a(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.connectionsText = (TextView) os[16];
        this.forwardText = (TextView) os[14];
        this.titleText = (TextView) os[3];
        this.titleText.setTag(null);
        this.forwardLayout = (RelativeLayout) os[0];
        this.forwardLayout.setTag(null);
        this.backLayout = (RelativeLayout) os[1];
        this.backLayout.setTag(null);
        this.recordLayout = (RelativeLayout) os[10];
        this.recordLayout.setTag(null);
        this.liveLayout = (RelativeLayout) os[11];
        this.liveLayout.setTag(null);
        this.connectLayout = (RelativeLayout) os[12];
        this.connectLayout.setTag(null);
        this.settingsLayout = (RelativeLayout) os[13];
        this.settingsLayout.setTag(null);
        this.liveIcon = (ImageView) os[2];
        this.liveIcon.setTag(null);
        this.connectionsLayout = (RelativeLayout) os[4];
        this.connectionsLayout.setTag(null);
        this.recordIcon = (ImageView) os[5];
        this.recordIcon.setTag(null);
        this.logoutLayout = (RelativeLayout) os[7];
        this.logoutLayout.setTag(null);
        this.recordText = (TextView) os[6];
        this.recordText.setTag(null);
        this.modeToggle = (SwitchCompat) os[8];
        this.modeToggle.setTag(null);
        this.statusText = (TextView) os[9];
        this.statusText.setTag(null);
        this.settingsText = (TextView) os[15];
        this.a(root);
        // Numbers 1, 2, 3, 5, 6, 7 and 8 are the click cases of a(int, View), and 4 goes to the
        // checked-change listener, which is why the click switch has no case 4.
        this.aboutClickListener = new android.a.b.a.c(this, 8);
        this.connectionsClickListener = new android.a.b.a.c(this, 7);
        this.liveClickListener = new android.a.b.a.c(this, 1);
        this.toggleClickListener = new android.a.b.a.c(this, 3);
        this.recordClickListener = new android.a.b.a.c(this, 2);
        this.forwardClickListener = new android.a.b.a.c(this, 5);
        this.modeCheckedListener = new android.a.b.a.a_2(this, 4);
        this.settingsClickListener = new android.a.b.a.c(this, 6);
        this.markDirty();
    }

    public static DrawerBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new DrawerBinding(bindingComponent, view);
    }

    @Override
    public final void a(int sourceId, View view) {
        // As wired in b(), backLayout reaches case 1 (onLiveClick), connectionsLayout case 2
        // (onRecordClick), logoutLayout case 3 (toggleSwitch), recordLayout case 5
        // (onForwardClick), liveLayout case 6 (onSettingsClick), connectLayout case 7
        // (onConnectionsClick) and settingsLayout case 8 (onAboutClick). Every case skips the call
        // while actions is null.
        switch (sourceId) {
            case 1: {
                if (this.actions != null) {
                    this.actions.onLiveClick(view);
                }
                break;
            }
            case 2: {
                if (this.actions != null) {
                    this.actions.onRecordClick(view);
                }
                break;
            }
            case 3: {
                if (this.actions != null) {
                    this.actions.toggleSwitch(view, this.modeToggle);
                }
                break;
            }
            case 5: {
                if (this.actions != null) {
                    this.actions.onForwardClick(view);
                }
                break;
            }
            case 6: {
                if (this.actions != null) {
                    this.actions.onSettingsClick(view);
                }
                break;
            }
            case 7: {
                if (this.actions != null) {
                    this.actions.onConnectionsClick(view);
                }
                break;
            }
            case 8: {
                if (this.actions != null) {
                    this.actions.onAboutClick(view);
                }
                break;
            }
        }
    }

    @Override
    public final void a(int sourceId, CompoundButton button, boolean checked) {
        // sourceId is ignored, so every checked change goes to setProfileLabel with the new state
        // and statusText; the handler is read once into a local before the null check.
        com.ralvevia.dmngapp.listeners.MainScreenHandler actions = this.actions;
        if (actions != null) {
            actions.setProfileLabel(checked, this.statusText);
        }
    }

    public void setMenuState(com.ralvevia.dmngappsdklibrary.api.Orientation menuState) {
    }

    /**
     * Bit 1 appears in no mask in b(), because handlers are looked up when each event arrives.
     */
    public void setActions(com.ralvevia.dmngapp.listeners.MainScreenHandler actions) {
        this.actions = actions;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        this.a(62);
        super.f();
    }

    /**
     * Bit 8 is checked under mask 24 (8 | 16) for the title and record colours and the icon tints.
     */
    public void setStreamMode(com.ralvevia.dmngapp.utils.ConnectionType streamMode) {
        this.streamMode = streamMode;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }

        this.a(48);
        super.f();
    }

    /**
     * Bit 2 is checked under mask 18 (2 | 16) for the switch state and the status label.
     */
    public void setEdition(com.ralvevia.dmngapp.utils.SettingsMode edition) {
        this.edition = edition;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }

        this.a(53);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear are one locked step, so a setter that runs during this pass
            // keeps its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.ralvevia.dmngapp.listeners.MainScreenHandler actions = this.actions;
        com.ralvevia.dmngapp.utils.SettingsMode edition = this.edition;
        com.ralvevia.dmngapp.utils.ConnectionType streamMode = this.streamMode;
        int liveColor = 0;
        String editionText;
        boolean isProEdition;
        if ((18 & dirtyFlags) != 0) {
            // Only PRO counts, so null or any other edition gives the normal text and an unchecked
            // switch.
            isProEdition = (edition == com.ralvevia.dmngapp.utils.SettingsMode.PRO);
            if ((18 & dirtyFlags) != 0) {
                if (isProEdition) {
                    dirtyFlags |= 64 | 1024;
                } else {
                    dirtyFlags |= 32 | 512;
                }
            }
            editionText = (isProEdition) ? e().getResources().getString(R.string.pro) : e().getResources().getString(R.string.normal);
        } else {
            // These defaults are never applied, because the same mask 18 guards their only use.
            isProEdition = false;
            editionText = null;
        }
        int recordColor;
        if ((24 & dirtyFlags) != 0) {
            // A null streamMode matches neither value, so both entries get white.
            boolean isStreamLive = (streamMode == com.ralvevia.dmngapp.utils.ConnectionType.LIVE);
            boolean isStreamRecord = (streamMode == com.ralvevia.dmngapp.utils.ConnectionType.RECORD);
            if ((24 & dirtyFlags) != 0) {
                if (isStreamLive) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((24 & dirtyFlags) != 0) {
                if (isStreamRecord) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            // The live colour goes to titleText and the record colour to recordText; for example,
            // RECORD gives titleText white and recordText ralveviaOrange.
            liveColor = (isStreamLive) ? android.a.g.a(this.e(), R.color.ralveviaOrange) : android.a.g.a(this.e(), R.color.white);
            recordColor = (isStreamRecord) ? android.a.g.a(this.e(), R.color.ralveviaOrange) : android.a.g.a(this.e(), R.color.white);
        } else {
            recordColor = 0;
        }
        if ((24 & dirtyFlags) != 0) {
            this.titleText.setTextColor(liveColor);
            // Each icon gets the same orange and white pair plus the value it is compared against:
            // LIVE for liveIcon and RECORD for recordIcon.
            com.ralvevia.dmngapp.utils.DataBinder.tintByMatch(this.liveIcon, android.a.g.a(this.e(), R.color.ralveviaOrange),
                    android.a.g.a(this.e(), R.color.white), streamMode, com.ralvevia.dmngapp.utils.ConnectionType.LIVE);
            com.ralvevia.dmngapp.utils.DataBinder.tintByMatch(this.recordIcon, android.a.g.a(this.e(), R.color.ralveviaOrange),
                    android.a.g.a(this.e(), R.color.white), streamMode, com.ralvevia.dmngapp.utils.ConnectionType.RECORD);
            this.recordText.setTextColor(recordColor);
        }
        if ((16 & dirtyFlags) != 0) {
            // Listeners are attached only when bit 16 is set, which only markDirty does.
            this.backLayout.setOnClickListener(this.liveClickListener);
            this.recordLayout.setOnClickListener(this.forwardClickListener);
            this.liveLayout.setOnClickListener(this.settingsClickListener);
            this.connectLayout.setOnClickListener(this.connectionsClickListener);
            this.settingsLayout.setOnClickListener(this.aboutClickListener);
            this.connectionsLayout.setOnClickListener(this.recordClickListener);
            this.logoutLayout.setOnClickListener(this.toggleClickListener);
            // The switch is paired here with modeCheckedListener, the listener built with number
            // 4.
            android.a.a.a_2.a(this.modeToggle, this.modeCheckedListener, (android.a.h) null);
        }
        if ((18 & dirtyFlags) != 0) {
            // The switch state and the label text come from the same isProEdition value, so they
            // always change together.
            android.a.a.a_2.a(this.modeToggle, isProEdition);
            android.a.a.f.a(this.statusText, editionText);
        }
    }

    @Override
    public boolean c() {
        // ActivityMainBinding.c() also consults this when that binding has no bits of its own set.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Request a full rebind of this layout
            this.dirtyFlags = 16;
        }

        f();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Holds the ids of the three texts kept without setTag(null), in slots 14 to 16.
        sViewsWithIds.put(R.id.forwardTextView, 14);
        sViewsWithIds.put(R.id.settingsTextView, 15);
        sViewsWithIds.put(R.id.connectionsTextView, 16);
    }
}
