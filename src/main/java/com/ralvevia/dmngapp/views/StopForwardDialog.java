package com.ralvevia.dmngapp.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.databinding.DialogStopForwardBinding;
import com.ralvevia.dmngapp.listeners.DialogButtonHandler;
import com.ralvevia.dmngapp.listeners.DialogButtonListener;
import com.ralvevia.dmngappsdklibrary.api.Orientation;

/**
 * Asks whether to stop the current forward. The stop button tells the listener; every click closes
 * the dialog. Its content turns with the device orientation, as the snackbar does.
 */
public class StopForwardDialog extends DialogFragment implements DialogButtonListener {
    private DialogStopForwardBinding binding;
    private Orientation orientation;
    private StopForwardListener listener;

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        if (binding != null) {
            rotate(binding.dialogRelativeLayout, orientation);
        }
    }

    public void setListener(StopForwardListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.a.f.a(inflater, R.layout.dialog_stop_forward, container, false);
        binding.setPresenter(new DialogButtonHandler(this));
        setOrientation(orientation);
        return binding.e();
    }

    @Override
    public void onPositiveClick(View v) {
        if (v == binding.stopButton && listener != null) {
            listener.onStopForwardClick();
        }
        a();
    }

    @Override
    public void onNegativeClick(View v) {
        a();
    }

    static void rotate(View view, Orientation orientation) {
        view.setRotation(orientation == Orientation.ORIENTATION_PORTRAIT ? 270
                : orientation == Orientation.ORIENTATION_REVERSE_PORTRAIT ? 90
                : orientation == Orientation.ORIENTATION_REVERSE_LANDSCAPE ? 180 : 0);
    }
}
