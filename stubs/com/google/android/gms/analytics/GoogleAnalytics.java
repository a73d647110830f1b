// Stand-in for Google Analytics, with no network: hits queue and go out at dispatchLocalHits or
// when the local dispatch period has passed (a timer on the main looper); going out, each is
// written to the log as one line with its parameters, as there is no analytics server.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GoogleAnalytics {
	private static GoogleAnalytics s_Instance;
	private final Logger mLogger = new Logger();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mDispatch = this::dispatchLocalHits;
	private final ArrayList<Map<String, String>> mHits = new ArrayList<Map<String, String>>();
	private final ArrayList<Tracker> mTrackers = new ArrayList<Tracker>();
	private final String mClientId = UUID.randomUUID().toString();
	private int mDispatchPeriod = 1800;
	private boolean mScheduled;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (s_Instance == null)
			s_Instance = new GoogleAnalytics();
		return s_Instance;
	}

	/** Seconds between dispatches; 0 or less sends only at dispatchLocalHits. */
	public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
		mDispatchPeriod = dispatchPeriodInSeconds;
	}

	public Logger getLogger() {
		return mLogger;
	}

	/** Trackers with auto activity tracking send a screen view of the activity. */
	public void reportActivityStart(Activity activity) {
		for (Tracker tracker : mTrackers)
			tracker.activityStarted(activity);
	}

	public void reportActivityStop(Activity activity) {
		mLogger.log(Logger.LogLevel.VERBOSE, "activity stopped " + activity.getClass().getName());
	}

	public Tracker newTracker(String trackingId) {
		Tracker tracker = new Tracker(this, trackingId, mClientId);
		mTrackers.add(tracker);
		return tracker;
	}

	public synchronized void dispatchLocalHits() {
		mHandler.removeCallbacks(mDispatch);
		mScheduled = false;
		for (Map<String, String> hit : mHits)
			mLogger.log(Logger.LogLevel.INFO, "hit " + new TreeMap<String, String>(hit));
		mHits.clear();
	}

	synchronized void queue(Map<String, String> hit) {
		mHits.add(hit);
		mLogger.log(Logger.LogLevel.VERBOSE, "queued " + hit.get("&t"));
		if (!mScheduled && mDispatchPeriod > 0) {
			mScheduled = true;
			mHandler.postDelayed(mDispatch, mDispatchPeriod * 1000L);
		}
	}
}
