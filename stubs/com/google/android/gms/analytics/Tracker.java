// Stand-in for Google Analytics' tracker: adds its own fields to every hit it sends, and samples
// hits by client ID at the sample rate set.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;

public class Tracker {
	private final GoogleAnalytics mAnalytics;
	private final Map<String, String> mFields = new HashMap<String, String>();
	private boolean mAutoActivityTracking;

	Tracker(GoogleAnalytics analytics, String trackingId, String clientId) {
		mAnalytics = analytics;
		set("&tid", trackingId);
		set("&cid", clientId);
	}

	public void set(String key, String value) {
		mFields.put(key, value);
	}

	public void send(Map<String, String> params) {
		String sampleRate = mFields.get("&sf");
		if (sampleRate != null && Math.abs(mFields.get("&cid").hashCode() % 10000) >= Double.parseDouble(sampleRate) * 100)
			return;
		Map<String, String> hit = new HashMap<String, String>(mFields);
		hit.putAll(params);
		mAnalytics.queue(hit);
	}

	void activityStarted(Activity activity) {
		if (mAutoActivityTracking)
			send(new HitBuilders.ScreenViewBuilder().set("&cd", activity.getClass().getName()).build());
	}

	/**
	 * In this stub, false leaves in place a handler installed by an earlier true, and each true
	 * wraps the handler again. The real Tracker restores the previous handler on false and
	 * installs its handler only once.
	 */
	public void enableExceptionReporting(boolean enable) {
		if (!enable)
			return;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			send(new HitBuilders.ExceptionBuilder().setDescription(e.toString()).setFatal(true).build());
			mAnalytics.dispatchLocalHits();
			if (previous != null)
				previous.uncaughtException(thread, e);
		});
	}

	/** There is no advertising ID on this machine to collect. */
	public void enableAdvertisingIdCollection(boolean enable) {
	}

	public void enableAutoActivityTracking(boolean enable) {
		mAutoActivityTracking = enable;
	}

	public void setSampleRate(double sampleRate) {
		set("&sf", Double.toString(sampleRate));
	}

	public void setUseSecure(boolean useSecure) {
		set("useSecure", useSecure ? "1" : "0");
	}

	public void setScreenName(String screenName) {
		set("&cd", screenName);
	}

	public void setLocation(String location) {
		set("&dl", location);
	}

	public void setReferrer(String referrer) {
		set("&dr", referrer);
	}

	public void setPage(String page) {
		set("&dp", page);
	}

	public void setHostname(String hostname) {
		set("&dh", hostname);
	}

	public void setTitle(String title) {
		set("&dt", title);
	}

	public void setLanguage(String language) {
		set("&ul", language);
	}

	public void setEncoding(String encoding) {
		set("&de", encoding);
	}

	public void setScreenColors(String screenColors) {
		set("&sd", screenColors);
	}

	public void setScreenResolution(int width, int height) {
		set("&sr", width + "x" + height);
	}

	public void setViewportSize(String viewportSize) {
		set("&vp", viewportSize);
	}

	public void setClientId(String clientId) {
		set("&cid", clientId);
	}

	public void setAppName(String appName) {
		set("&an", appName);
	}

	public void setAppId(String appId) {
		set("&aid", appId);
	}

	public void setAppInstallerId(String appInstallerId) {
		set("&aiid", appInstallerId);
	}

	public void setAppVersion(String appVersion) {
		set("&av", appVersion);
	}

	public void setAnonymizeIp(boolean anonymize) {
		set("&aip", anonymize ? "1" : "0");
	}
}
