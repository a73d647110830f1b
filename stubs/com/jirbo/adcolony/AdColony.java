// Stand-in for the AdColony SDK's entry point, with no network: configure makes its zones' ads
// ready at once (a blank placeholder each), and rewards go to the V4VC listeners added.
package com.jirbo.adcolony;

import java.util.ArrayList;

import android.app.Activity;

public final class AdColony {
	static final ArrayList<AdColonyV4VCListener> s_V4VCListeners = new ArrayList<AdColonyV4VCListener>();
	static boolean s_Configured;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		s_Configured = zoneIds.length > 0;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		s_V4VCListeners.add(listener);
	}

	public static void resume(Activity activity) {
	}
}
