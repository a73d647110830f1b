// Stand-in for Google Analytics' logger: writes the library's lines to logcat from its log level
// on.
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {

	public static class LogLevel {
		public static final int VERBOSE = 0;
		public static final int INFO = 1;
		public static final int WARNING = 2;
		public static final int ERROR = 3;
	}

	private int mLogLevel = LogLevel.WARNING;

	public void setLogLevel(int level) {
		mLogLevel = level;
	}

	void log(int level, String msg) {
		if (level >= mLogLevel)
			Log.println(new int[] { Log.VERBOSE, Log.INFO, Log.WARN, Log.ERROR }[level], "GoogleAnalytics", msg);
	}
}
