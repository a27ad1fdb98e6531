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

    // run() is called directly, so it executes on the calling thread and returns only when run
    // returns.
    keepAliveThread.run();
  }

  public void stopAliveKeeper() {

    Log.d("NetworkAliveKeeper", "stopAliveKeeper");

    running = false;
  }

}
