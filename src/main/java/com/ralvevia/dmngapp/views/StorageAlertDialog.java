package com.ralvevia.dmngapp.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.databinding.DialogStorageAlertBinding;
import com.ralvevia.dmngapp.listeners.ViewClickHandler;
import com.ralvevia.dmngapp.listeners.ViewClickListener;
import com.ralvevia.dmngappsdklibrary.api.Orientation;

/**
 * Shows the record-space information; any click closes it. Its content turns with the device
 * orientation.
 */
public class StorageAlertDialog extends DialogFragment implements ViewClickListener {
    private DialogStorageAlertBinding binding;
    private Orientation orientation;
    private String storageInfo;

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        if (binding != null) {
            StopForwardDialog.rotate(binding.dialogRelativeLayout, orientation);
        }
    }

    public void setStorageInfo(String storageInfo) {
        this.storageInfo = storageInfo;
        if (binding != null) {
            binding.setMessage(storageInfo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.a.f.a(inflater, R.layout.dialog_storage_alert, container, false);
        binding.setPresenter(new ViewClickHandler(this));
        setOrientation(orientation);
        setStorageInfo(storageInfo);
        return binding.e();
    }

    @Override
    public void onClick(View v) {
        a();
    }
}
