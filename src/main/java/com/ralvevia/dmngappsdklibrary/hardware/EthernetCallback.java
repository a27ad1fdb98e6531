/*
 * Keeps the process bound to an Ethernet network while the Ethernet request registered by
 * KeepAliveThread is satisfied. When a requested network becomes available it binds the whole
 * process to an Ethernet-type network, and when one is lost it clears the process binding so
 * sockets use the default route again.
 */
package com.ralvevia.dmngappsdklibrary.hardware;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

class EthernetCallback extends ConnectivityManager.NetworkCallback {
   
   final KeepAliveThread owner;
   final ConnectivityManager connectivityManager;
   
   EthernetCallback (KeepAliveThread owner, ConnectivityManager connectivityManager) {
      this.owner = owner;
      this.connectivityManager = connectivityManager;
   }
   
   @Override
   public void onAvailable (Network network) {
      // bindProcessToNetwork exists only from API 23, so on older releases nothing is bound here.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         Network[] allNetworks = connectivityManager.getAllNetworks ();
         // The network passed in is not used; every Ethernet network is bound in turn, so with two
         // matches the later one in the array keeps the binding.
         for (int i=0; i<allNetworks.length; ++i) {
            NetworkInfo info = connectivityManager.getNetworkInfo ( allNetworks [i] );
            if (info != null && info.getType() == ConnectivityManager.TYPE_ETHERNET) {
               connectivityManager.bindProcessToNetwork ( allNetworks [i] );
            }
         }
      }
   }

   @Override
   public void onLosing (Network network, int maxMsToLive) {

   }

   @Override
   public void onLost (Network network) {
      // The binding is cleared for the whole process, whichever network was lost.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         connectivityManager.bindProcessToNetwork ( null );
      }
   }

   @Override
   public void onCapabilitiesChanged (Network network, NetworkCapabilities networkCapabilities) {

   }

   @Override
   public void onLinkPropertiesChanged (Network network, LinkProperties linkProperties) {

   }

}
