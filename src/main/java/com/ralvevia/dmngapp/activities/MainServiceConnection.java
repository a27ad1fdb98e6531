/*
 * Receives service connect and disconnect callbacks for Main but does nothing in either, so
 * binding state never reaches Main through it.
 */
package com.ralvevia.dmngapp.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection {

    final Main main;

    MainServiceConnection(Main main) {
        this.main = main;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
