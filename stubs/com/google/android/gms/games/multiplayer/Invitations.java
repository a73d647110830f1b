// Stand-in for Play Games services' invitations, kept in this process: an invitation reaches the
// connected clients signed in as the invited player, on the main looper. The inbox screen's
// intent lists the player's invitations under "invitations".
package com.google.android.gms.games.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Invitations {
	private final Map<GoogleApiClient, OnInvitationReceivedListener> mListeners = new HashMap<>();
	private final Map<String, ArrayList<Invitation>> mPending = new HashMap<>();

	public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
		mListeners.put(client, listener);
	}

	public Intent getInvitationInboxIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_INVITATIONS").putParcelableArrayListExtra("invitations",
				mPending.getOrDefault(client.getAccountName(), new ArrayList<>()));
	}

	/** The stand-in's own: sends an invitation to the player playerId. */
	public void send(String playerId, Invitation invitation) {
		mPending.computeIfAbsent(playerId, id -> new ArrayList<>()).add(invitation);
		mListeners.forEach((client, listener) -> {
			if (playerId.equals(client.getAccountName()))
				new Handler(Looper.getMainLooper()).post(() -> listener.onInvitationReceived(invitation));
		});
	}
}
