// Stand-in for the Unity Ads SDK, with no network and no ad screen: init with a game ID fetches a
// blank video at once, and showing it reports a user who watches it to the end and closes it.
package com.unity3d.ads.android;

import java.util.Map;

import android.app.Activity;

public final class UnityAds {
	private static IUnityAdsListener s_Listener;
	private static String s_Zone;
	private static boolean s_Fetched;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		s_Listener = listener;
		s_Fetched = gameId != null && !gameId.isEmpty();
		if (s_Fetched)
			listener.onFetchCompleted();
		else
			listener.onFetchFailed();
	}

	public static void setZone(String zoneId) {
		s_Zone = zoneId;
	}

	/** Plays the fetched video in the zone set; the zone names its reward item. */
	public static boolean show(Map<String, Object> options) {
		if (!s_Fetched)
			return false;
		s_Fetched = false;
		s_Listener.onShow();
		s_Listener.onVideoStarted();
		s_Listener.onVideoCompleted(s_Zone, false);
		s_Listener.onHide();
		return true;
	}
}
