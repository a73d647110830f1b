// Stand-in for the InMobi SDK's entry point: no network; init only marks the SDK ready.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
	private static String s_AccountId;

	public static void init(Context context, String accountId) {
		s_AccountId = accountId;
	}

	/** The stand-in's own: whether init has run. */
	public static boolean isInitialized() {
		return s_AccountId != null;
	}
}
