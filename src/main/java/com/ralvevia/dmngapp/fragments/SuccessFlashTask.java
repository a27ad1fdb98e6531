package com.ralvevia.dmngapp.fragments;

import java.util.TimerTask;

class SuccessFlashTask extends TimerTask {
    final LiveFragment fragment;

    SuccessFlashTask(LiveFragment liveFragment) {
        fragment = liveFragment;
    }


    @Override
    public void run() {
        // Posts to the UI thread only while the fragment is attached to an activity.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SuccessFlashRunnable(this));
        }
    }
}
