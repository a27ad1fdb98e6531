/*
 * Broadcast receiver that, on a headset-plug intent, reads the wired-headset state from
 * AudioManager and calls Main's onHeadsetPlugged or onHeadsetUnplugged. The no-argument
 * constructor leaves activity null, so an instance built that way ignores every broadcast.
 */
package com.ralvevia.dmngapp.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.ralvevia.dmngapp.activities.Main;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    Activity activity;

    public HeadsetPlugReceiver() {
        super();
    }

    public HeadsetPlugReceiver(Main mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        if (intent.getAction().equals("android.intent.action.HEADSET_PLUG") && activity != null) {
            if (audioManager.isWiredHeadsetOn()) {
                ((Main) activity).onHeadsetPlugged();
            } else {
                ((Main) activity).onHeadsetUnplugged();
            }
        }
    }
}
