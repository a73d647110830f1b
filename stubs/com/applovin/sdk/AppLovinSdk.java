// Stand-in for the AppLovin SDK's entry point, with no network: initializeSdk marks it ready.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
	private static final AppLovinSdk s_Instance = new AppLovinSdk();
	private boolean mInitialized;

	public static void initializeSdk(Context context) {
		s_Instance.mInitialized = true;
	}

	public static AppLovinSdk getInstance(Context context) {
		return s_Instance;
	}

	/** The stand-in's own: whether initializeSdk has run. */
	public boolean isInitialized() {
		return mInitialized;
	}
}
