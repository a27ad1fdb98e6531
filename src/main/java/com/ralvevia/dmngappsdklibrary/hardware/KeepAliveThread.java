/*
 * Runs the keeper's background Looper and holds the network state shared with KeepAliveTask and
 * the three transport callbacks. run prepares the Looper, performs the first KeepAliveTask pass
 * synchronously and then loops, so later passes arrive through the Handler on this same thread.
 * The request methods register Wi-Fi, cellular and Ethernet requests whose callbacks bind the
 * whole process to a matching network. releaseNetworks undoes both the binding and the
 * registrations, and resolveIpv4 and hasConnectedNetwork serve the task's checks on each pass.
 */
package com.ralvevia.dmngappsdklibrary.hardware;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.InetAddress;

class KeepAliveThread extends Thread {

   /**
    * Each callback is non-null only while it is registered with ConnectivityManager.
    * releaseNetworks unregisters and clears the non-null ones when bonding is turned off or the
    * keeper stops.
    */
   ConnectivityManager.NetworkCallback wifiCallback = null;
   ConnectivityManager.NetworkCallback cellularCallback = null;
   ConnectivityManager.NetworkCallback ethernetCallback = null;
   /**
    * KeepAliveTask sets this to true after making the three requests, and releaseNetworks resets
    * it; it stops the requests from being registered again on every 30-second pass.
    */
   Boolean started = false;
   
   final NetworkAliveKeeper keeper;
   
   KeepAliveThread (NetworkAliveKeeper keeper) {
      super ();
      this.keeper = keeper;
   }
   
   final int resolveIpv4 (String host) {
      int result = 0;
      try {
         InetAddress inetAddress = InetAddress.getByName ( host );
         byte[] addr = inetAddress.getAddress ();
         result = ((addr[3]&0xff) << 24)
               | ((addr[2]&0xff) << 16)
               | ((addr[1]&0xff) << 8)
               | (addr[0]&0xff);
      } catch ( Exception e ){
         e.printStackTrace ();
         result = -1;
      }

      return result;
   }

   /**
    * Registers an internet-capable Ethernet request whose EthernetCallback binds the process when
    * such a network appears; below API 23 nothing is registered and the field is left unchanged.
    */
   final void requestEthernet () {
      ConnectivityManager connectivityManager = (ConnectivityManager) keeper.context.getSystemService ( Context.CONNECTIVITY_SERVICE );
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         NetworkRequest.Builder builder = new NetworkRequest.Builder ();
         builder.addCapability ( NetworkCapabilities.NET_CAPABILITY_INTERNET );
         builder.addTransportType ( NetworkCapabilities.TRANSPORT_ETHERNET );
         NetworkRequest request = builder.build ();
         ethernetCallback = new EthernetCallback ( this, connectivityManager );
         try {
            connectivityManager.requestNetwork ( request, ethernetCallback );
         } catch ( SecurityException se ) {
            // Clearing the field keeps releaseNetworks from unregistering a callback that was
            // never registered.
            ethernetCallback = null;
            Log.e ( "NetworkAliveKeeper", "Could not access requestNetwork for ethernet" );
            se.getStackTrace ();
         }
      }
   }

   /**
    * Works like requestEthernet, but for the Wi-Fi transport with a WifiCallback; on
    * SecurityException the field is cleared for the same reason.
    */
   final void requestWifi () {
      ConnectivityManager connectivityManager = (ConnectivityManager) keeper.context.getSystemService ( Context.CONNECTIVITY_SERVICE );
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         NetworkRequest.Builder builder = new NetworkRequest.Builder ();
         builder.addCapability ( NetworkCapabilities.NET_CAPABILITY_INTERNET );
         builder.addTransportType ( NetworkCapabilities.TRANSPORT_WIFI );
         NetworkRequest request = builder.build ();
         wifiCallback = new WifiCallback ( this, connectivityManager );
         try {
            connectivityManager.requestNetwork ( request, wifiCallback );
         } catch ( SecurityException se ) {
            wifiCallback = null;
            Log.e ( "NetworkAliveKeeper", "Could not access requestNetwork for wifi" );
            se.getStackTrace ();
         }
      }
   }

   /**
    * Works like requestEthernet, but for the cellular transport with a CellularCallback; on
    * SecurityException the field is cleared for the same reason.
    */
   final void requestCellular () {
      ConnectivityManager connectivityManager = (ConnectivityManager) keeper.context.getSystemService ( Context.CONNECTIVITY_SERVICE );
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         NetworkRequest.Builder builder = new NetworkRequest.Builder ();
         builder.addCapability ( NetworkCapabilities.NET_CAPABILITY_INTERNET );
         builder.addTransportType ( NetworkCapabilities.TRANSPORT_CELLULAR );
         NetworkRequest request = builder.build ();
         cellularCallback = new CellularCallback ( this, connectivityManager );
         try {
            connectivityManager.requestNetwork ( request, cellularCallback );
         } catch ( SecurityException se ) {
            cellularCallback = null;
            Log.e ( "NetworkAliveKeeper", "Could not access requestNetwork for cellular" );
            se.getStackTrace ();
         }
      }
   }

   /**
    * Below API 21, only checks that the HIPRI mobile type reports any info, without checking
    * whether it is connected. From API 21, it scans every network and needs at least one reported
    * as connected. A null ConnectivityManager gives false.
    */
   final boolean hasConnectedNetwork () {
      boolean result = false;
      ConnectivityManager connectivityManager = (ConnectivityManager) keeper.context.getSystemService ( Context.CONNECTIVITY_SERVICE );
      if (connectivityManager != null) {
         boolean found = false;
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo info = connectivityManager.getNetworkInfo ( ConnectivityManager.TYPE_MOBILE_HIPRI );
            found = info != null ;
         } else {
            Network[] allNetworks = connectivityManager.getAllNetworks ();
            // The loop keeps going after a match so that every network is logged.
            for (int i=0; i< allNetworks.length; ++i) {
               NetworkInfo networkInfo = connectivityManager.getNetworkInfo ( allNetworks [i] );
               Log.d ( "NetworkAliveKeeper", "network [" + i +"] - " + allNetworks [i] + "- networkInfo: " + networkInfo );
               if (networkInfo != null && networkInfo.isConnected()) {
                  found = true;
               }
            }
         }
         result = found ;
      }
      return result;
   }

   /**
    * Must run on API 23 or later, because bindProcessToNetwork is called unconditionally; both
    * callers in KeepAliveTask check this. Unbinding first stops traffic staying pinned to a
    * network whose request is being dropped, and the null checks make a repeated call harmless.
    */
   final void releaseNetworks ( ConnectivityManager connectivityManager ) {
      connectivityManager.bindProcessToNetwork ( null );
      if (cellularCallback != null) {
         connectivityManager.unregisterNetworkCallback ( cellularCallback );
         cellularCallback = null;
      }
      if (wifiCallback != null) {
         connectivityManager.unregisterNetworkCallback ( wifiCallback );
         wifiCallback = null;
      }
      if (ethernetCallback != null) {
         connectivityManager.unregisterNetworkCallback ( ethernetCallback );
         ethernetCallback = null;
      }
      started = false;
   }

   @Override
   public void run () {

      // This Handler binds to this thread's Looper. Later passes of KeepAliveTask are posted
      // through it, until the pass after a stop quits the Looper.
      Looper.prepare ();
      Handler handler = new Handler ();

      final ConnectivityManager connectivityManager = (ConnectivityManager) keeper.context.getSystemService ( Context.CONNECTIVITY_SERVICE );
      KeepAliveTask keepAliveTask = new KeepAliveTask ( this, connectivityManager, handler );
      // This first pass runs before loop starts; the post it makes is queued and handled once loop
      // runs.
      keepAliveTask.run ();
      Looper.loop ();
   }
}
