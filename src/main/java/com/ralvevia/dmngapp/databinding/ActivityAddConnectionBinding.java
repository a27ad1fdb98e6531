/*
 * Connects the add/edit connection form layout to a ConnectionProfile, a ConnectionFormBinder
 * presenter, a clear-icon flag and a mode. Each setter stores its value and sets one dirty bit.
 * b() takes and clears those bits under the lock and refreshes only the views whose mask matches;
 * the full-rebind bit 16 also wires the click handlers, the clear buttons and the seven text
 * watchers. Data flows both ways: b() pushes profile values into the edit texts, and the watchers
 * copy edited text back into the same profile. Clicks and the switch come back through the two
 * a(...) overloads, which forward to whatever presenter is stored at that moment.
 */
package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.models.ConnectionProfile;

public class ActivityAddConnectionBinding extends android.a.n implements android.a.b.a.b, android.a.b.a.d  {

    private static final android.a.w sDataBindingComponent = null;

    /**
     * Maps the ids of views that b() never updates to slots 24–35 of the constructor's bindings
     * array, after slots 0–23, which hold the views it does update.
     */
    private static final android.util.SparseIntArray sViewIdsMap = new android.util.SparseIntArray();
    static {
        sViewIdsMap.put(R.id.toolbar, 24);
        sViewIdsMap.put(R.id.scrollView, 25);
        sViewIdsMap.put(R.id.nameTextInputLayout, 26);
        sViewIdsMap.put(R.id.deviceIdentifierTextInputLayout, 27);
        sViewIdsMap.put(R.id.ipAddressTextInputLayout, 28);
        sViewIdsMap.put(R.id.usernameTextInputLayout, 29);
        sViewIdsMap.put(R.id.passwordTextInputLayout, 30);
        sViewIdsMap.put(R.id.advancedSettingsExpandImageView, 31);
        sViewIdsMap.put(R.id.advancedSettingsExpandableLinearlayout, 32);
        sViewIdsMap.put(R.id.atpPortTextInputLayout, 33);
        sViewIdsMap.put(R.id.aesKeyTextInputLayout, 34);
        sViewIdsMap.put(R.id.actionsBottomLinearLayout, 35);
    }

    public final android.widget.LinearLayout actionsBottomLayout;
    public final android.widget.ImageView advancedSettingsExpandImageView;
    public final com.github.aakira.expandablelayout.ExpandableLinearLayout advancedSettingsExpandableLayout;
    public final android.widget.ImageView aesKeyClearImageView;
    public final android.support.design.widget.TextInputEditText aesKeyEditText;
    public final android.support.v7.widget.SwitchCompat secureSwitch;
    public final android.widget.RelativeLayout secureSwitchLayout;
    public final android.support.design.widget.TextInputLayout aesKeyLayout;
    public final android.widget.ImageView atpPortClearImageView;
    public final android.support.design.widget.TextInputEditText atpPortEditText;
    public final android.support.design.widget.TextInputLayout atpPortLayout;
    public final android.widget.ImageView showPasswordImageView;
    public final android.widget.ImageView deviceIdentifierClearImageView;
    public final android.support.design.widget.TextInputEditText deviceIdentifierEditText;
    public final android.support.design.widget.TextInputLayout deviceIdentifierInputLayout;
    public final android.widget.ImageView ipAddressClearImageView;
    public final android.support.design.widget.TextInputEditText ipAddressEditText;
    public final android.support.design.widget.TextInputLayout ipAddressInputLayout;
    private final android.widget.RelativeLayout layoutAtp;
    private final android.widget.RelativeLayout ipLayout;
    private final android.widget.RelativeLayout nameLayout;
    private final android.widget.TextView titleTextView;
    private final android.widget.RelativeLayout cancelLayout;
    private final android.widget.RelativeLayout saveLayout;
    private final android.widget.Spinner typeSpinner;
    public final android.widget.ImageView nameClearImageView;
    public final android.support.design.widget.TextInputEditText nameEditText;
    public final android.support.design.widget.TextInputLayout nameInputLayout;
    public final android.widget.ImageView passwordClearImageView;
    public final android.support.design.widget.TextInputEditText passwordEditText;
    public final android.support.design.widget.TextInputLayout passwordInputLayout;
    public final android.widget.ScrollView scrollView;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.ImageView usernameClearImageView;
    public final android.support.design.widget.TextInputEditText usernameEditText;
    public final android.support.design.widget.TextInputLayout usernameInputLayout;

    /**
     * The number each listener is built with in the constructor is the source id passed back to
     * a(int, View), so the switch there, not the field name, decides what a click does.
     */
    private final android.view.View.OnClickListener showPasswordListener;
    private final android.view.View.OnClickListener secureLayoutClickListener;
    private final android.view.View.OnClickListener secureTypeClickListener;
    private final android.view.View.OnClickListener cancelListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener secureCheckedListener;
    private final android.view.View.OnClickListener saveListener;
    private final android.view.View.OnClickListener saveLayoutListener;

    /**
     * Read again on every click and switch change rather than captured, so a later setPresenter
     * takes effect for clicks without rewiring any listener.
     */
    private com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter;
    /**
     * Package-private because the watcher classes in this package read it on each edit, so an edit
     * lands in whatever profile is stored at that moment.
     */
    ConnectionProfile connection;
    /**
     * Passed as is to setVisibleIf for showPasswordImageView; may be null until setShowClearIcon
     * is called.
     */
    private Boolean showClearIcon;
    /**
     * Mode 0 selects the addConnection title string; any other value selects editConnection.
     */
    private Integer mode;
    /**
     * Each watcher writes its field's text back to the same profile field.
     */
    private android.a.h aesKeyWatcher = new AesKeyListener(this);
    private android.a.h atpPortWatcher = new AtpPortListener(this);
    private android.a.h deviceIdentifierWatcher = new DeviceIdentifierListener(this);
    private android.a.h ipAddressWatcher = new IpAddressListener(this);
    private android.a.h nameWatcher = new NameListener(this);
    private android.a.h passwordWatcher = new PasswordListener(this);
    private android.a.h usernameWatcher = new UsernameListener(this);
    // Bit 1: presenter, bit 2: connection, bit 4: showClearIcon, bit 8: mode, bit 16: full rebind.
    private long dirtyFlags = -1L;

    public ActivityAddConnectionBinding(android.a.e bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 36 is the slot count: the bound views fill slots 0–23 and the id map above supplies
        // 24–35.
        final Object[] bindings = a(bindingComponent, root, 36, sDataBindingComponent, sViewIdsMap);
        this.actionsBottomLayout =
                (android.widget.LinearLayout) bindings[35];
        this.advancedSettingsExpandImageView =
                (android.widget.ImageView) bindings[31];
        this.advancedSettingsExpandableLayout =
                (com.github.aakira.expandablelayout.ExpandableLinearLayout) bindings[32];
        this.aesKeyClearImageView =
                (android.widget.ImageView) bindings[20];
        // Only views from slots 0–23 get setTag(null) after lookup; the views at slots 24–35 are
        // not touched.
        this.aesKeyClearImageView.setTag(null);
        this.aesKeyEditText =
                (android.support.design.widget.TextInputEditText) bindings[21];
        this.aesKeyEditText.setTag(null);
        this.secureSwitch =
                (android.support.v7.widget.SwitchCompat) bindings[18];
        this.secureSwitch.setTag(null);
        this.secureSwitchLayout =
                (android.widget.RelativeLayout) bindings[19];
        this.secureSwitchLayout.setTag(null);
        this.aesKeyLayout =
                (android.support.design.widget.TextInputLayout) bindings[34];
        this.atpPortClearImageView =
                (android.widget.ImageView) bindings[15];
        this.atpPortClearImageView.setTag(null);
        this.atpPortEditText =
                (android.support.design.widget.TextInputEditText) bindings[16];
        this.atpPortEditText.setTag(null);
        this.atpPortLayout =
                (android.support.design.widget.TextInputLayout) bindings[33];
        this.showPasswordImageView =
                (android.widget.ImageView) bindings[1];
        this.showPasswordImageView.setTag(null);
        this.deviceIdentifierClearImageView =
                (android.widget.ImageView) bindings[5];
        this.deviceIdentifierClearImageView.setTag(null);
        this.deviceIdentifierEditText =
                (android.support.design.widget.TextInputEditText) bindings[6];
        this.deviceIdentifierEditText.setTag(null);
        this.deviceIdentifierInputLayout =
                (android.support.design.widget.TextInputLayout) bindings[27];
        this.ipAddressClearImageView =
                (android.widget.ImageView) bindings[8];
        this.ipAddressClearImageView.setTag(null);
        this.ipAddressEditText =
                (android.support.design.widget.TextInputEditText) bindings[9];
        this.ipAddressEditText.setTag(null);
        this.ipAddressInputLayout =
                (android.support.design.widget.TextInputLayout) bindings[28];
        this.layoutAtp =
                (android.widget.RelativeLayout) bindings[0];
        this.layoutAtp.setTag(null);
        this.ipLayout =
                (android.widget.RelativeLayout) bindings[14];
        this.ipLayout.setTag(null);
        this.nameLayout =
                (android.widget.RelativeLayout) bindings[17];
        this.nameLayout.setTag(null);
        this.titleTextView =
                (android.widget.TextView) bindings[2];
        this.titleTextView.setTag(null);
        this.cancelLayout =
                (android.widget.RelativeLayout) bindings[22];
        this.cancelLayout.setTag(null);
        this.saveLayout =
                (android.widget.RelativeLayout) bindings[23];
        this.saveLayout.setTag(null);
        this.typeSpinner =
                (android.widget.Spinner) bindings[7];
        this.typeSpinner.setTag(null);
        this.nameClearImageView =
                (android.widget.ImageView) bindings[3];
        this.nameClearImageView.setTag(null);
        this.nameEditText =
                (android.support.design.widget.TextInputEditText) bindings[4];
        this.nameEditText.setTag(null);
        this.nameInputLayout =
                (android.support.design.widget.TextInputLayout) bindings[26];
        this.passwordClearImageView =
                (android.widget.ImageView) bindings[12];
        this.passwordClearImageView.setTag(null);
        this.passwordEditText =
                (android.support.design.widget.TextInputEditText) bindings[13];
        this.passwordEditText.setTag(null);
        this.passwordInputLayout =
                (android.support.design.widget.TextInputLayout) bindings[30];
        this.scrollView =
                (android.widget.ScrollView) bindings[25];
        this.toolbar =
                (android.support.v7.widget.Toolbar) bindings[24];
        this.usernameClearImageView =
                (android.widget.ImageView) bindings[10];
        this.usernameClearImageView.setTag(null);
        this.usernameEditText =
                (android.support.design.widget.TextInputEditText) bindings[11];
        this.usernameEditText.setTag(null);
        this.usernameInputLayout =
                (android.support.design.widget.TextInputLayout) bindings[29];
        a(root);
        // listeners
        showPasswordListener = new android.a.b.a.c(this, 1);
        secureLayoutClickListener = new android.a.b.a.c(this, 4);
        secureTypeClickListener = new android.a.b.a.c(this, 3);
        cancelListener = new android.a.b.a.c(this, 6);
        // Id 5 is the only checked-change source and goes to the CompoundButton overload of a, not
        // the click switch.
        secureCheckedListener = new android.a.b.a.a_2(this, 5);
        saveListener = new android.a.b.a.c(this, 2);
        saveLayoutListener = new android.a.b.a.c(this, 7);
        // Leaves only bit 16 set; every mask used in b() (17, 18, 20, 24) includes 16, so the
        // first pass refreshes everything.
        invalidateAll();
    }

    // Applies the bindings whose dirty flags are set.
    @Override
    protected void b() {
        long dirtyFlags;
        // Snapshots and zeroes the flags in one locked step, so a setter that runs after the swap
        // marks a bit for a later pass instead of having it wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Fields are copied to locals once, so the whole pass uses one consistent set of values
        // even if a setter changes a field mid-pass.
        com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter = this.presenter;
        java.lang.String connectionPassword = null;
        java.lang.String titleText = null;
        com.ralvevia.dmngapp.utils.ServerType connectionServerType = null;
        java.lang.String connectionName = null;
        java.lang.Boolean connectionAesKeyEnabled = null;
        java.lang.String connectionAesKey = null;
        ConnectionProfile connection = this.connection;
        java.lang.String connectionAtpPort = null;
        java.lang.Boolean showClearIcon = this.showClearIcon;
        java.lang.String connectionDeviceIdentifier = null;
        java.lang.String connectionUsername = null;
        java.lang.Integer mode = this.mode;
        java.lang.String connectionIpAddress = null;
        // Mask 17 is presenter bit 1 or full rebind 16; with no presenter the spinner receives a
        // null listener.
        android.widget.AdapterView.OnItemSelectedListener presenterConnectionTypeListener =
                (dirtyFlags & 17L) != 0 && presenter != null ? presenter.connectionTypeListener : null;
        java.lang.Boolean connectionAesKeyEnabledNot = null;

        // Mask 18 is connection bit 2 or bit 16. With no connection every value stays null and the
        // inverted flag becomes true. Example: aesKeyEnabled null or false gives true, and true
        // gives false, and that value is what setDisabledWhen receives for secureSwitchLayout.
        if ((dirtyFlags & 18L) != 0) {



                if (connection != null) {
                    // read connection.getPassword()
                    connectionPassword = connection.getPassword();
                    // read connection.serverType
                    connectionServerType = connection.serverType;
                    // read connection.getName()
                    connectionName = connection.getName();
                    // read connection.aesKeyEnabled
                    connectionAesKeyEnabled = connection.aesKeyEnabled;
                    // read connection.getAesKey()
                    connectionAesKey = connection.getAesKey();
                    // read connection.getAtpPort()
                    connectionAtpPort = connection.getAtpPort();
                    // read connection.getDeviceIdentifier()
                    connectionDeviceIdentifier = connection.getDeviceIdentifier();
                    // read connection.getUsername()
                    connectionUsername = connection.getUsername();
                    // read connection.getIpAddress()
                    connectionIpAddress = connection.getIpAddress();
                }


                // read !connection.aesKeyEnabled
                connectionAesKeyEnabledNot = connectionAesKeyEnabled == null || !connectionAesKeyEnabled;
        }
        // Mask 24 is mode bit 8 or bit 16; the title string is resolved from the root view's
        // resources.
        if ((dirtyFlags & 24L) != 0) {


                // read mode == 0
                boolean modeIntEqual0Boolean = (mode.intValue()) == (0);
            if((dirtyFlags & 24L) != 0) {
                if(modeIntEqual0Boolean) {
                        dirtyFlags |= 64L;
                }
                else {
                        dirtyFlags |= 32L;
                }
            }


                // read mode == 0 ? @string/addConnection : @string/editConnection
                titleText = ((modeIntEqual0Boolean) ? (e().getResources().getString(com.ralvevia.dmngapp.R.string.addConnection)) : (e().getResources().getString(com.ralvevia.dmngapp.R.string.editConnection)));
        }
        // Runs only on a full rebind, so the clear buttons, watchers and click listeners are
        // attached once per invalidateAll, not on each data change.
        if ((dirtyFlags & 16L) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.aesKeyClearImageView, this.aesKeyEditText);
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.aesKeyEditText, this.aesKeyClearImageView);
            // Passes aesKeyWatcher as the last argument; its a() copies this field's text into the
            // current connection's AES key.
            android.a.a.f.a(this.aesKeyEditText, (android.a.a.i)null, (android.a.a.j)null, (android.a.a.h)null, aesKeyWatcher);
            // The switch gets the id-5 listener, which reaches applyEnabledState through the
            // CompoundButton overload of a.
            android.a.a.a_2.a(this.secureSwitch, secureCheckedListener, (android.a.h)null);
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.atpPortClearImageView, this.atpPortEditText);
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.atpPortEditText, this.atpPortClearImageView);
            android.a.a.f.a(this.atpPortEditText, (android.a.a.i)null, (android.a.a.j)null, (android.a.a.h)null, atpPortWatcher);
            // Id 1 on this image dispatches to presenter.handleDeleteConnectionClick.
            this.showPasswordImageView.setOnClickListener(showPasswordListener);
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.deviceIdentifierClearImageView, this.deviceIdentifierEditText);
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.deviceIdentifierEditText, this.deviceIdentifierClearImageView);
            android.a.a.f.a(this.deviceIdentifierEditText, (android.a.a.i)null, (android.a.a.j)null, (android.a.a.h)null, deviceIdentifierWatcher);
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.ipAddressClearImageView, this.ipAddressEditText);
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.ipAddressEditText, this.ipAddressClearImageView);
            android.a.a.f.a(this.ipAddressEditText, (android.a.a.i)null, (android.a.a.j)null, (android.a.a.h)null, ipAddressWatcher);
            // ipLayout carries id 3, which asks the presenter to toggle the advanced-settings
            // expandable layout.
            this.ipLayout.setOnClickListener(secureTypeClickListener);
            // nameLayout carries id 4, which passes secureSwitch to presenter.handleSwitchToggle.
            this.nameLayout.setOnClickListener(secureLayoutClickListener);
            // titleTextView carries id 2, which dispatches to handleToolbarTitleClick.
            this.titleTextView.setOnClickListener(saveListener);
            this.cancelLayout.setOnClickListener(cancelListener);
            this.saveLayout.setOnClickListener(saveLayoutListener);
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.nameClearImageView, this.nameEditText);
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.nameEditText, this.nameClearImageView);
            android.a.a.f.a(this.nameEditText, (android.a.a.i)null, (android.a.a.j)null, (android.a.a.h)null, nameWatcher);
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.passwordClearImageView, this.passwordEditText);
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.passwordEditText, this.passwordClearImageView);
            android.a.a.f.a(this.passwordEditText, (android.a.a.i)null, (android.a.a.j)null, (android.a.a.h)null, passwordWatcher);
            com.ralvevia.dmngapp.utils.DataBinder.bindClearButton(this.usernameClearImageView, this.usernameEditText);
            com.ralvevia.dmngapp.utils.DataBinder.watchTextInput(this.usernameEditText, this.usernameClearImageView);
            android.a.a.f.a(this.usernameEditText, (android.a.a.i)null, (android.a.a.j)null, (android.a.a.h)null, usernameWatcher);
        }
        // Each field shows the profile value that its watcher writes back.
        if((dirtyFlags & 18L) != 0) {
            // A null connection puts null into every field below, with no check of its own.
            android.a.a.f.a(this.aesKeyEditText, connectionAesKey);
            com.ralvevia.dmngapp.utils.DataBinder.setSwitchChecked(this.secureSwitch, connectionAesKeyEnabled);
            // Receives the inverted flag worked out above, so an unset aesKeyEnabled counts the
            // same as false.
            com.ralvevia.dmngapp.utils.DataBinder.setDisabledWhen(this.secureSwitchLayout, connectionAesKeyEnabledNot);
            android.a.a.f.a(this.atpPortEditText, connectionAtpPort);
            android.a.a.f.a(this.deviceIdentifierEditText, connectionDeviceIdentifier);
            android.a.a.f.a(this.ipAddressEditText, connectionIpAddress);
            // The spinner selection follows connection.serverType through selectDeviceKind.
            com.ralvevia.dmngapp.utils.DataBinder.selectDeviceKind(this.typeSpinner, connectionServerType);
            android.a.a.f.a(this.nameEditText, connectionName);
            android.a.a.f.a(this.passwordEditText, connectionPassword);
            android.a.a.f.a(this.usernameEditText, connectionUsername);
        }
        // Mask 20 is showClearIcon bit 4 or bit 16; only showPasswordImageView depends on it.
        if ((dirtyFlags & 20L) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.setVisibleIf(this.showPasswordImageView, showClearIcon);
        }
        // Reuses the title text worked out in the mask-24 block, so the two blocks must keep the
        // same mask.
        if ((dirtyFlags & 24L) != 0) {
            android.a.a.f.a(this.titleTextView, titleText);
        }
        // The spinner's selection listener is the only view state that depends on the presenter;
        // every click path reads the presenter live.
        if ((dirtyFlags & 17L) != 0) {
            com.ralvevia.dmngapp.utils.DataBinder.setSpinnerListener(this.typeSpinner, presenterConnectionTypeListener);
        }
    }

    /**
     * Dispatches click source ids to the stored presenter; id 5 is absent because it belongs to
     * the switch, and a null presenter turns every click into a no-op.
     */
    @Override
    public final void a(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter = this.presenter;

                if (presenter != null) {
                    presenter.handleDeleteConnectionClick(view);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter = this.presenter;

                if (presenter != null) {
                    presenter.handleToolbarTitleClick(view);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter = this.presenter;

                if (presenter != null) {
                    // Hands over the expandable layout and arrow image from slots 32 and 31 so the
                    // presenter can animate them.
                    presenter.toggleExpandable(view, advancedSettingsExpandableLayout, advancedSettingsExpandImageView);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter = this.presenter;

                if (presenter != null) {
                    presenter.handleSwitchToggle(view, secureSwitch);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter = this.presenter;

                if (presenter != null) {
                    presenter.handleCancelConnectionClick(view);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter = this.presenter;

                if (presenter != null) {
                    presenter.handleSaveConnectionClick(view);
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * sourceId is ignored because id 5 is the only checked-change source. The connection passed
     * along may be null.
     */
    @Override
    public final void a(int sourceId, android.widget.CompoundButton callerBtn, boolean switchState) {
        // localize variables for thread safety
        com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter = this.presenter;
        ConnectionProfile connection = this.connection;

        if (presenter != null) {
            presenter.applyEnabledState(switchState, connection, secureSwitchLayout);
        }
    }

    /**
     * True while any dirty bit is set, including bits set by setters after the last pass.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs, so pending setter bits are dropped, but bit 16 alone already
     * satisfies every mask in b().
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        f();
    }

    /**
     * The root view's tag must equal this exact layout string; any other tag, including null,
     * raises a RuntimeException that includes the tag.
     */
    public static ActivityAddConnectionBinding bind(android.view.View view, android.a.e bindingComponent) {
        if (!"layout/activity_add_connection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddConnectionBinding(bindingComponent, view);
    }
    /**
     * Bit 1 only refreshes the spinner listener on the next pass, because click handlers already
     * read this field when a click happens.
     */
    public void setPresenter(com.ralvevia.dmngapp.listeners.ConnectionFormBinder presenter) {
        this.presenter = presenter;
        synchronized(this) {
                    this.dirtyFlags |= 1L;
        }
        a(62);
        super.f();
    }
    /**
     * Bit 2 rewrites every profile-backed field and the switch on the next pass; watchers read
     * this field on each edit, so later edits go to this profile.
     */
    public void setConnection(ConnectionProfile connection) {
        this.connection = connection;
        synchronized(this) {
                    this.dirtyFlags |= 2L;
        }
        a(6);
        super.f();
    }
    /**
     * Bit 4 touches only the show-password image's visibility.
     */
    public void setShowClearIcon(java.lang.Boolean showClearIcon) {
        this.showClearIcon = showClearIcon;
        synchronized(this) {
                    this.dirtyFlags |= 4L;
        }
        a(9);
        super.f();
    }
    /**
     * Bit 8 touches only the title text.
     */
    public void setMode(java.lang.Integer mode) {
        this.mode = mode;
        synchronized(this) {
                    this.dirtyFlags |= 8L;
        }
        a(7);
        super.f();
    }
}
