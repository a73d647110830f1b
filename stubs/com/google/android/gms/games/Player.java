// Stand-in for Play Games services' Player: named after the signed-in account.
package com.google.android.gms.games;

public class Player {
	private final String mDisplayName;

	Player(String accountName) {
		mDisplayName = accountName.split("@")[0];
	}

	public String getDisplayName() {
		return mDisplayName;
	}
}
