package com.ralvevia.dmngappsdklibrary.hardware;

import android.content.Context;
import android.util.Log;

public class NetworkAliveKeeper {

  Context context = null;

  boolean running = false;

  KeepAliveThread keepAliveThread = null;

  public NetworkAliveKeeper(Context context) {
    this.context = context;
    keepAliveThread = new KeepAliveThread(this);
  }

  public void startAliveKeeper() {
    Log.d("NetworkAliveKeeper", "startAliveKeeper");

    running = true;

    // A fresh thread is started each time, so the work runs off the calling thread.
    keepAliveThread = new KeepAliveThread(this);
    keepAliveThread.start();
  }

  public void stopAliveKeeper() {

    Log.d("NetworkAliveKeeper", "stopAliveKeeper");

    running = false;
  }

}
