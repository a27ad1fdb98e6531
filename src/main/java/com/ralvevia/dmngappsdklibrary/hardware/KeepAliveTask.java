/*
 * Runs a periodic pass that sets up or tears down multi-network bonding according to the shared
 * configuration, re-posting itself every 30 seconds on the keeper thread's Handler. Below API 23
 * it uses the legacy HIPRI mobile feature and a Wi-Fi host route. From API 23 it asks
 * KeepAliveThread to register cellular, Wi-Fi and Ethernet requests once, guarded by the thread's
 * started flag. When the keeper stops running, the final pass releases everything and quits the
 * Looper, ending the thread.
 */
package com.ralvevia.dmngappsdklibrary.hardware;

import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralvevia.dmngappsdklibrary.config.ObjectConfiguration;

class KeepAliveTask implements Runnable {
   

   final KeepAliveThread keepAlive;
   final ConnectivityManager connectivityManager;
   final Handler handler;
   
   KeepAliveTask ( KeepAliveThread keepAlive,ConnectivityManager connectivityManager, Handler handler ) {
      this.keepAlive = keepAlive;
      this.connectivityManager = connectivityManager;
      this.handler = handler;
   }

   @Override
   public void run () {
      Log.d ( "NetworkAliveKeeper", "is running" );
      // The keeper's running flag is read on every pass; when it is false, this pass makes no
      // further post and so becomes the last one.
      if (keepAlive.keeper.running) {

         if (ObjectConfiguration.getInstance().isBondingModeEnabled ()) {
            Log.d ( "NetworkAliveKeeper", "Bonding mode enabled" );
            if (keepAlive.hasConnectedNetwork ()) {
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                  String featureName = "enableHIPRI";
                  // This legacy path runs again on every pass, so the HIPRI feature is renewed
                  // every 30 seconds. A negative result is logged as a failure, zero as already
                  // set up, and a positive result is not logged.
                  int useResult = connectivityManager.startUsingNetworkFeature ( ConnectivityManager.TYPE_MOBILE, featureName );
                  if (useResult < 0) {
                     Log.e ( "NetworkAliveKeeper", "ConnectivityManager.startUsingNetworkFeature MOBILE FAILED: " + useResult );
                  } else if (useResult == 0) {
                     Log.e ( "NetworkAliveKeeper", "No need to perform additional network settings" );
                  }
                  // The configured host is packed by resolveIpv4; if resolution fails, -1 is
                  // passed as the address.
                  boolean routeToResult = connectivityManager.requestRouteToHost ( ConnectivityManager.TYPE_WIFI, keepAlive.resolveIpv4 ( ObjectConfiguration.getInstance().getIpAddress () ) );
                  if (!routeToResult) {
                     Log.e ( "NetworkAliveKeeper", "RequestRouteToHost Wifi FAILED" );
                  } else {
                     Log.d ( "NetworkAliveKeeper", "RequestRouteToHost Wifi to " + ObjectConfiguration.getInstance().getIpAddress () );
                  }
               } else {
                  // started becomes true even if a request threw SecurityException and left its
                  // callback null, so the requests are made once until releaseNetworks resets the
                  // flag.
                  if (!keepAlive.started) {
                     keepAlive.requestCellular ();
                     keepAlive.requestWifi ();
                     keepAlive.requestEthernet ();
                     keepAlive.started = true;
                  }
               }
            }
         } else {
            Log.d ( "NetworkAliveKeeper", "Bonding mode disabled" );
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
               String feature = "enableHIPRI";
               int stopResult = connectivityManager.stopUsingNetworkFeature ( ConnectivityManager.TYPE_MOBILE, feature );
               if (stopResult == -1) {
                  Log.e ( "NetworkAliveKeeper", "ConnectivityManager.stopUsingNetworkFeature MOBILE FAILED" );
               } else {
                  Log.d ( "NetworkAliveKeeper", "ConnectivityManager.stopUsingNetworkFeature MOBILE successfull" );
               }
            } else {
               if (keepAlive.started) {
                  keepAlive.releaseNetworks ( connectivityManager );
               }
            }
         }
         // Rescheduling happens only in the running branch, which is what lets the loop end.
         handler.postDelayed ( this, 30000 );
      } else {
         // On stop, the binding and callbacks are released so a later start can request afresh.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && keepAlive.started) {
            keepAlive.releaseNetworks ( connectivityManager );
         }
         // The keeper's thread ends with this last pass.
         Looper.myLooper ().quit ();
      }
   }
}
