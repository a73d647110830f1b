// Stand-in for Play Games services' multiplayer constants.
package com.google.android.gms.games.multiplayer;

public interface Multiplayer {
	String EXTRA_INVITATION = "invitation";
}
