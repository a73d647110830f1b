// Stand-in for the Tnk SDK's session, with no network and no ad screen: after applicationStarted
// an interstitial is filled at once with a blank ad, and showing it reports a user who closes it.
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class TnkSession {
	private static boolean s_Logging;
	private static boolean s_Started;
	private static TnkAdListener s_Ready;

	public static void enableLogging(boolean logging) {
		s_Logging = logging;
	}

	public static void applicationStarted(Context context) {
		s_Started = true;
		if (s_Logging)
			Log.d("TnkSession", "applicationStarted " + context.getPackageName());
	}

	public static void prepareInterstitialAd(Activity activity, String placement, TnkAdListener listener) {
		if (!s_Started) {
			listener.onFailure(TnkAdListener.FAIL_NOT_STARTED);
			return;
		}
		s_Ready = listener;
		listener.onLoad();
	}

	public static boolean hasInterstitialAd(Context context) {
		return s_Ready != null;
	}

	public static void showInterstitialAd(Activity activity) {
		TnkAdListener listener = s_Ready;
		s_Ready = null;
		listener.onShow();
		listener.onClose(TnkAdListener.CLOSE_SIMPLE);
	}
}
