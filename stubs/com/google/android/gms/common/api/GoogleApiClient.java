// Stand-in for Google Play services' GoogleApiClient, with no network: it signs in with the
// device's first Google account (AccountManager, "com.google") and fails without one. Callbacks
// come on the main looper.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient mClient;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
			mClient = new GoogleApiClient(context, callbacks, listener);
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return mClient;
		}
	}

	private final Context mContext;
	private final ConnectionCallbacks mCallbacks;
	private final OnConnectionFailedListener mFailedListener;
	private String mAccountName;

	GoogleApiClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
		mContext = context;
		mCallbacks = callbacks;
		mFailedListener = listener;
	}

	public void connect() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (isConnected())
				return;
			Account[] accounts = AccountManager.get(mContext).getAccountsByType("com.google");
			if (accounts.length == 0) {
				mFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
			} else {
				mAccountName = accounts[0].name;
				mCallbacks.onConnected(null);
			}
		});
	}

	public void disconnect() {
		mAccountName = null;
	}

	public boolean isConnected() {
		return mAccountName != null;
	}

	/** The stand-in's own: the signed-in account's name, which is its player ID; null signed out. */
	public String getAccountName() {
		return mAccountName;
	}
}
