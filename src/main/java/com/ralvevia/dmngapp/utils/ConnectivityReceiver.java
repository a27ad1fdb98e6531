/*
 * Forwards connectivity broadcasts to the NetworkStateController singleton. An active network's
 * info goes to onNetworkChanged, and no active network triggers notifyDisconnected.
 */
package com.ralvevia.dmngapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralvevia.dmngapp.data.NetworkStateController;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips the sticky broadcast replayed at registration, so only changes after registering
        // reach the controller.
        if(isInitialStickyBroadcast()){
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if(activeNetInfo != null) {
            NetworkStateController.getInstance().onNetworkChanged(activeNetInfo);
        } else {
            NetworkStateController.getInstance().notifyDisconnected();
        }
    }
}
