package com.ralvevia.dmngapp.databinding;

import android.view.View;

/**
 * The layout-to-binding table: the binding for a layout root, chosen by its tag
 * "layout/<name>_0". The data-binding runtime (android.a.f) asks it for every layout it sets,
 * inflates, binds or finds included.
 */
public class DataBinderMapper {

    public static android.a.n a(android.a.e component, View root) {
        String tag = String.valueOf(root.getTag());
        switch (tag) {
            case "layout/activity_about_0": return new ActivityAboutBinding(component, root);
            case "layout/activity_add_connection_0": return new ActivityAddConnectionBinding(component, root);
            case "layout/activity_connections_0": return new ActivityConnectionsBinding(component, root);
            case "layout/activity_forward_0": return new ActivityForwardBinding(component, root);
            case "layout/activity_main_0": return new ActivityMainBinding(component, root);
            case "layout/activity_on_stop_0": return new ActivityOnStopBinding(component, root);
            case "layout/activity_preview_0": return new ActivityPreviewBinding(component, root);
            case "layout/activity_queue_0": return new ActivityQueueBinding(component, root);
            case "layout/activity_settings_0": return new ActivitySettingsBinding(component, root);
            case "layout/activity_splashscreen_0": return new ActivitySplashscreenBinding(component, root);
            case "layout/adapter_header_forward_0": return new AdapterHeaderForwardBinding(component, root);
            case "layout/adapter_item_connection_0": return new AdapterItemConnectionBinding(component, root);
            case "layout/adapter_item_forward_0": return new AdapterItemForwardBinding(component, root);
            case "layout/adapter_item_forward_file_0": return new AdapterItemForwardFileBinding(component, root);
            case "layout/adapter_item_forward_folder_0": return new AdapterItemForwardFolderBinding(component, root);
            case "layout/adapter_item_forward_internal_storage_0": return new AdapterItemForwardInternalStorageBinding(component, root);
            case "layout/adapter_item_forward_sd_card_0": return new AdapterItemForwardSdCardBinding(component, root);
            case "layout/adapter_item_iso_0": return new AdapterItemIsoBinding(component, root);
            case "layout/adapter_item_queue_0": return new AdapterItemQueueBinding(component, root);
            case "layout/circular_progress_view_indeterminate_0": return new CircularProgressViewIndeterminateBinding(component, root);
            case "layout/custom_snackbar_0": return new CustomSnackbarBinding(component, root);
            case "layout/dialog_rename_file_0": return new DialogRenameFileBinding(component, root);
            case "layout/dialog_stop_forward_0": return new DialogStopForwardBinding(component, root);
            case "layout/dialog_storage_alert_0": return new DialogStorageAlertBinding(component, root);
            case "layout/drawer_0": return new DrawerBinding(component, root);
            case "layout/fragment_live_0": return new FragmentLiveBinding(component, root);
            case "layout/fragment_record_0": return new FragmentRecordBinding(component, root);
            case "layout/fragment_settings_0": return new FragmentSettingsBinding(component, root);
            case "layout/include_empty_list_0": return new IncludeEmptyListBinding(component, root);
            case "layout/include_preview_unavailable_0": return new IncludePreviewUnavailableBinding(component, root);
            case "layout/network_graph_0": return new NetworkGraphBinding(component, root);
            case "layout/setting_detail_exposure_0": return new SettingDetailExposureBinding(component, root);
            case "layout/setting_detail_iso_0": return new SettingDetailIsoBinding(component, root);
            case "layout/setting_detail_white_balance_0": return new SettingDetailWhiteBalanceBinding(component, root);
            default: throw new IllegalArgumentException("no binding for layout tag " + tag);
        }
    }
}
