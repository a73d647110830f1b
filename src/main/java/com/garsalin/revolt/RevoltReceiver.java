/*
 * Receives broadcasts for the owning Main activity. On a connectivity change it reports 1 to
 * Main.onNetworkState if any of wifi, mobile or WiMAX is connected, and 0 otherwise. If the check
 * throws, it shows a toast instead, and the stored network state keeps its previous value. The
 * package-added branch only logs.
 */
package com.garsalin.revolt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garsalin.revoltagent.TCPLogClient;

public class RevoltReceiver extends BroadcastReceiver{
	private static final String TAG = "RevoltReceiver";
	/**
	 * The activity that gets onNetworkState and serves as the toast's context. Only the
	 * one-argument constructor sets it.
	 */
	private Main m_main;

	public RevoltReceiver() {}
	public RevoltReceiver(Main main) {		
		m_main = main;	
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		TCPLogClient.jLOG(TAG, "onReceive() action=" + action);			
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Reports 1 if any of wifi, mobile or WiMAX is connected, otherwise 0.
			int _type = 0;
			try {
				ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo wimax = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

				// The three checks are independent, so any one connected type gives 1. A null
				// NetworkInfo, for a type the device lacks, is skipped.
				if((wifi != null) && wifi.isConnected()) {
					_type = 1;
				}
				if((mobile != null) && mobile.isConnected()) {
					_type = 1;
				}
				if((wimax != null)&& wimax.isConnected()) {
					_type = 1;
				}
				// Reached only after all three lookups succeed, so a failure before this point
				// leaves Main's state unchanged.
				m_main.onNetworkState(_type);
		    } catch (Exception e) {
		    	RvUtil.ToastL (m_main,"Network_RevoltReceiver");
		    } 
			
		}
		else if(action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			// Package removal is not handled.
		}
		else if(action.equals(Intent.ACTION_PACKAGE_ADDED)) {
	  		TCPLogClient.jLOG(TAG, "201 action.equals(intent.ACTION_PACKAGE_ADDED) : AGENT INSTALL COMPLATE");
	  		intent.getData().getSchemeSpecificPart();

		}	
	}
}
